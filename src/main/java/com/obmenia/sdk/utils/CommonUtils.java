/*
 * Reads values from the application manifest's meta-data as strings for the agent and site ids.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CommonUtils {

    public static String getAgentId(Context context) {
        return getMetaData(context, "AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return getMetaData(context, "SITE_ID");
    }

    private static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf turns non-string values into text, so an integer 7 becomes "7".
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
        }
        // A missing bundle, a missing key or a failed lookup all give an empty string, so callers
        // never get null.
        return "";
    }
}
