/*
 * Lazily created singleton whose onErrReport writes all five arguments into one error line under
 * the BeSdk log tag and does nothing else.
 */
package com.obmenia.logreport;

import com.obmenia.sdk.log.Log;

public class LogReportUtils {
    private static LogReportUtils instance;

    public static LogReportUtils getDefault() {
        if(instance == null){
            instance = new LogReportUtils();
        }
        return instance;
    }

    public void onErrReport(int type, int level, String msg, String from, String detail) {
        Log.e("onErrReport type: " + type + ", level: " + level + ", msg: " + msg + ", " + from + ", " + detail);
    }
}
