/*
 * Reads back the app id that BeSdk.init last stored in BaseInfo.
 */
package com.obmenia.sdk;

import com.obmenia.sdk.net.status.BaseInfo;

public class BeApi {

    public static String getAppId() {
        return BaseInfo.gAppId;
    }
}
