/*
 * Sends the SDK's HTTP requests through one shared OkHttpClient and encrypts every payload first.
 * The payload goes through AesUtil.encrypt with the first 16 characters of BaseInfo.gAppKey and
 * BaseInfo.gIv, is URL-encoded, and is then signed with an MD5 token. setHeaderToken adds that
 * token to a header set built by getHeaders. postAsynBackString enqueues the call and hands the
 * response to the caller's Callback, while postSynBackString blocks and returns the body text or
 * an error JSON. Clients are looked up by name in okHttpClientMap, which the constructor fills
 * with a single standardClient entry.
 */
package com.obmenia.sdk.okhttp;

import android.webkit.WebSettings;

import com.obmenia.BeSdk;
import com.obmenia.logreport.LogReportUtils;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.net.utilss.MD5;
import com.obmenia.sdk.utils.AesUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpManger {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile OkHttpManger instance = null;
    private int readTimeout = 15 * 1000;
    private int connectTimeout = 15 * 1000;
    private int writeTimeout = 10 * 1000;
    private Map<String, OkHttpClient> okHttpClientMap = null;
    private String userAgent = null;
    private String appId = null;
    /**
     * Runs once through getInstance, and appId is captured here, so the x-be-appId header keeps
     * the value BeApi returned at that moment.
     */
    public OkHttpManger() {
        okHttpClientMap = new HashMap<>();
        appId = BeApi.getAppId();
        try {
            // If the default user agent lookup throws, the failure is swallowed and userAgent
            // stays null.
            userAgent = WebSettings.getDefaultUserAgent(BeSdk.getInstance().getApplication()) + "; "+"JXTW";
        } catch (Exception e) {
        }
        //初始化OkHttpClient
        SSLSocketClient.SSLParams sslParams = SSLSocketClient.getSSLSocketFactory();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(10, 10, TimeUnit.SECONDS))
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .followRedirects(true);

        // When getSSLSocketFactory returns null, the builder keeps OkHttp's default socket factory
        // and trust manager.
        if (null != sslParams){
            builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
        }
        OkHttpClient okHttpClient = builder.build();
        Dispatcher  dispatcher = okHttpClient.dispatcher();
        // Raises OkHttp's per-host concurrency limit from its default of 5 to 10; further calls to
        // the same host wait in the dispatcher queue.
        dispatcher.setMaxRequestsPerHost(10);
        okHttpClientMap.put(HttpActionParams.standardClient, okHttpClient);
    }

    public static OkHttpManger getInstance() {
        if (instance == null) {
            synchronized (OkHttpManger.class) {
                if (instance == null) {
                    instance = new OkHttpManger();
                }
            }
        }
        return instance;
    }

    /**
     *
     * @return 构造新的实例，不会造成线程安全问题
     */
    private Headers.Builder getHeaders(){
        // A fresh builder is made on every call, so setHeaderToken can set the token without
        // touching another request's headers.
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("Accept-Charset", HttpActionParams.encode)
            .add("Accept", HttpActionParams.accept)
            .add("Content-Type", HttpActionParams.contentType)
            .add("Cache-Control", "no-cache")
            .add("Pragma", "no-cache")
            .add("x-be-appSource", "android-besdk")
            .add("x-be-appVersion", BaseInfo.gVersion)
            .add("x-be-appId", appId)
            .add("User-Agent", String.valueOf(userAgent));
        return headersBuilder;
    }

    /**
     * 异步post请求
     *
     * @param url      地址
     * @param params    请求参数
     * @param callback 回调函数
     */
    public void postAsynBackString(String url,int methodType, String clientType,String params, Callback callback) {
        Log.e("Async request-----url: "+url+"\nparams: "+params);
        Request.Builder requestBuild = new Request.Builder().url(url);
        Headers headers = null;
        try {
            // Requires gAppKey to be non-null with at least 16 characters; an exception from
            // substring or encrypt is only logged here.
            params = AesUtil.encrypt(BaseInfo.gAppKey.substring(0, 16), BaseInfo.gIv, params);
            params = URLEncoder.encode(params, "utf-8");
            Log.e("Async request-----encodeData: "+params);
            // The token is computed over the encrypted, URL-encoded text, which is exactly the
            // text later sent as the body or the query.
            headers = setHeaderToken(params,requestBuild);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        if (HttpActionParams.PostMethod == methodType)   {
            // HttpActionParams.method is a shared static, so it holds whichever method the most
            // recent request used.
            HttpActionParams.method = "POST";
            RequestBody requestBody =RequestBody.create(MediaType.parse(HttpActionParams.contentType), params);
            requestBuild.method("POST", requestBody);
        }else{
            HttpActionParams.method = "GET";
            // For GET the encoded payload becomes the whole query string, e.g. a url ending in
            // /login with params Q%3D%3D gives .../login?Q%3D%3D.
            String newUrl = String.format("%s?%s", url, params);
            requestBuild.url(newUrl);
        }

        // clientType must name a registered client, and only HttpActionParams.standardClient is
        // ever put in the map.
        OkHttpClient httpClient = okHttpClientMap.get(clientType);
        try {
            httpClient.newCall(requestBuild.build()).enqueue(callback);
        } catch (Exception e){
            // A missing client or a rejected enqueue is reported through LogReportUtils, and the
            // callback is not invoked in that case.
            LogReportUtils.getDefault().onErrReport( 0, 1, "postSynBackString: " + e.getMessage(), "from postSynBackString:" +
                    url, "params: " + params +", header:"+(headers==null?"":headers.toString()));
        }
    }

    private Headers setHeaderToken(String params, Request.Builder requestBuild){
        // For gAppId a, gAppKey k and encoded params p, the token is the MD5 of the concatenated
        // string akp.
        String appToken = MD5.getMD5String(BaseInfo.gAppId + BaseInfo.gAppKey + params);
        Headers headers = getHeaders().set("x-be-appToken", appToken).build();
        requestBuild.headers(headers);
        Log.e("Async request-----headers: "+headers.toString());
        return headers;
    }

    /**
     * 同步post请求
     *
     * @param url    地址
     * @param params 请求参数
     * @return 响应内容，请求失败时为含ret和msg的json字符串
     */
    public String postSynBackString(String url , String clientType, String params) {
        Log.e("sync request-----url: "+url+"\nparams: "+params);
        Request.Builder requestBuild = new Request.Builder().url(url);
        Headers headers = null;
        try {
            params = AesUtil.encrypt(BaseInfo.gAppKey.substring(0, 16), BaseInfo.gIv, params);
            params = URLEncoder.encode(params, "utf-8");
            Log.e("Async request-----encodeData: "+params);
            headers = setHeaderToken(params,requestBuild);

        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        // This method always uses POST, whatever HttpActionParams.method held before.
        HttpActionParams.method = "POST";
        RequestBody requestBody = RequestBody.create(MediaType.parse(HttpActionParams.contentType), params);
        requestBuild.url(url).method("POST",requestBody);
        OkHttpClient httpClient = okHttpClientMap.get(clientType);
        // newCall runs outside the try, so an unknown clientType throws to the caller instead of
        // returning the error JSON.
        Call call = httpClient.newCall(requestBuild.build());
        String data = null;
        try {
            Response response = call.execute();
            // The body is returned whatever the HTTP status, so an error page comes back as plain
            // text; string() also consumes the body.
            data = response.body().string();
        } catch (Exception e) {
            // On a network or read failure the caller gets {"ret":0,"msg":<exception message>} in
            // place of a body.
            JSONObject object = new JSONObject();
            try {
                object.put("ret", 0);
                object.put("msg", e.getMessage());
            } catch (JSONException e1) {
            }
            data = object.toString();
            LogReportUtils.getDefault().onErrReport( 0, 1, "postSynBackString: " + e.getMessage(), "from postSynBackString:" +
                    url, "params: " + params +", header:"+(headers==null?"":headers.toString()));
        }
        return data;
    }


}
