/*
 * Constants shared by the SDK's HTTP requests.
 */
package com.obmenia.sdk.okhttp;

public class HttpActionParams {
    public static final String standardClient = "standardClient";
    public static final String encode = "utf-8";
    public static final String accept = "application/json";
    public static final String contentType = "application/x-www-form-urlencoded; charset=utf-8";
    /**
     * BeSdkTest passes 1 to postAsynBackString for a POST and 0 for a GET.
     */
    public static final int PostMethod = 1;
    //最近一次请求的方法
    public static String method;
}
