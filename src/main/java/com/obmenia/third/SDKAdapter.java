/*
 * Base for a channel adapter. The game-facing operations are empty hooks for a subclass to
 * override. The protected helpers report outcomes to the game through BeSdk's listener, using the
 * codes listed on BeSdkListener.
 */
package com.obmenia.third;

import android.app.Activity;

import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;

public class SDKAdapter {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void getParams(SDKParams params) {
    }

    public void init() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void pay(PayParams params) {
    }

    public void exit() {
    }

    /**
     * Public entry that forwards to the protected submitExtraData hook, which subclasses override.
     */
    public void submitData(UserExtraData extraData) {
        submitExtraData(extraData);
    }

    protected void submitExtraData(UserExtraData extraData) {
    }

    /**
     * These helpers go through BeSdk.getInstance(), so BeSdk.init must have set a listener first,
     * or onResult throws a NullPointerException.
     */
    protected void initSucc() {
        BeSdk.getInstance().onResult(1, "init success");
    }

    protected void logoutSucc() {
        BeSdk.getInstance().onResult(3, "logout");
    }

    protected void paySucc(PayParams params) {
        BeSdk.getInstance().onResult(4, params.getOrderID());
    }

    protected void payCancel(PayParams params) {
        BeSdk.getInstance().onResult(5, params.getOrderID());
    }

    /**
     * Sends code 6 with the failure message rather than the order id.
     */
    protected void payFail(String msg, PayParams params) {
        BeSdk.getInstance().onResult(6, msg);
    }

    protected void exitSucc() {
        BeSdk.getInstance().onResult(7, "exit");
    }
}
