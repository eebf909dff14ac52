/*
 * Gives the game a single entry point. init stores the activity and listener and puts the app id
 * and key into the shared BaseInfo fields. It then hands Tsdk the params and the activity before
 * starting it. Every later call forwards to Tsdk, and results come back through onResult and
 * onLoginResult to the stored listener. init must run first, because getApplication and both
 * result methods use fields that stay null until then.
 */
package com.obmenia;

import android.app.Activity;
import android.app.Application;

import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.third.Tsdk;

public class BeSdk {
    private static BeSdk instance;
    private Activity activity;
    private BeSdkListener listener;

    public static BeSdk getInstance() {
        if(instance == null){
            instance = new BeSdk();
        }
        return instance;
    }

    /**
     * Calling init again replaces the activity, the listener and the BaseInfo values.
     */
    public void init(Activity activity, SDKParams params, BeSdkListener listener) {
        this.activity = activity;
        this.listener = listener;
        BaseInfo.gAppId = params.getString("BE_APPID");
        BaseInfo.gAppKey = params.getString("BE_APPKEY");
        Tsdk.getInstance().getParams(params);
        Tsdk.getInstance().setActivity(activity);
        Tsdk.getInstance().init();
    }

    public void login() {
        Tsdk.getInstance().login();
    }

    public void logout() {
        Tsdk.getInstance().logout();
    }

    public void pay(PayParams params) {
        Tsdk.getInstance().pay(params);
    }

    public void exit() {
        Tsdk.getInstance().exit();
    }

    public void submitExtraData(UserExtraData extraData) {
        Tsdk.getInstance().submitData(extraData);
    }

    public Application getApplication() {
        return activity.getApplication();
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(Activity activity, String result, boolean success) {
        listener.onLoginResult(result, success);
    }
}
