// Stand-in for the GP channel SDK, only what Tsdk calls.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {

    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        callback.onCallBack(new StandInGPApi());
    }
}
