// Stand-in for the GP channel SDK, only what Tsdk calls.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

// Answers payments unpaid and exits confirmed; only tests set payCode or exitCode.
public class StandInGPApi implements IGPApi {
    private static final String TAG = "GPStandIn";
    int payCode = 1;
    int exitCode = 1;
    private boolean initOk;
    private String uin;
    private String token;
    private IGPSDKInnerEventObserver observer;
    public GPSDKGamePayment payment;
    public GPSDKPlayerInfo playerInfo;
    public String playerInfoCall;

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        this.observer = observer;
    }

    // as the channel's own logout button
    public void sdkLogout() {
        logout();
        observer.onSdkLogout();
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        initOk = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        obsv.onInitFinish(new GPSDKInitResult(initOk ? 0 : 2));
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        if (initOk) {
            uin = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
            token = UUID.randomUUID().toString();
        }
        obsv.onFinish(new GPUserResult(initOk ? 0 : 1));
    }

    @Override
    public String getLoginUin() {
        return uin;
    }

    @Override
    public String getLoginToken() {
        return token;
    }

    @Override
    public void logout() {
        uin = null;
        token = null;
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        this.payment = payment;
        obsv.onPayFinish(new GPPayResult(payCode));
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        obsv.onExitFinish(new GPExitResult(exitCode));
    }

    @Override
    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        keep("createPlayerInfo", info, obsv);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        keep("uploadPlayerInfo", info, obsv);
    }

    private void keep(String call, GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        playerInfoCall = call;
        playerInfo = info;
        Log.i(TAG, call + ": type " + info.mType + ", player " + info.mPlayerId + ", balance " + info.mBalance);
        obsv.onUploadFinish(new GPUploadPlayerInfoResult(TextUtils.isEmpty(info.mPlayerId) ? 1 : 0));
    }
}
