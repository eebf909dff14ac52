/*
 * Sends info and error messages to Android logging under the fixed tag BeSdk, which BeSdkTest
 * filters on.
 */
package com.obmenia.sdk.log;

public class Log {
    private static final String TAG = "BeSdk";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
