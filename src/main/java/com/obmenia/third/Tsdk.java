/*
 * Adapts the SDKAdapter lifecycle to the flamingo GP SDK. Each override calls the superclass
 * first, then forwards to IGPApi and turns its result codes into initSucc, logoutSucc, paySucc,
 * payCancel, payFail and exitSucc calls, or into BeSdk results. getParams must run before init,
 * because init passes gp_appid and gp_appkey to initSdk. mIGPApi is assigned only inside the
 * asynchronous factory callback that init starts, so login, logout, pay, exit and submitExtraData
 * need that callback to have run first.
 */
package com.obmenia.third;

import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.utils.CommonUtils;
import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Tsdk extends SDKAdapter{
    private static Tsdk instance;
    private IGPApi mIGPApi;
    private String gp_appid;
    private String gp_appkey;

    /**
     * Lazily creates the single adapter without locking.
     */
    public static Tsdk getInstance() {
        if(instance == null){
            instance = new Tsdk();
        }
        return instance;
    }


    @Override
    public void getParams(SDKParams params){
        super.getParams(params);
        // Read from the SDKParams keys GP_APPID and GP_APPKEY; both stay null until this method
        // runs.
        gp_appid = params.getString("GP_APPID");
        gp_appkey = params.getString("GP_APPKEY");
    }

    @Override
    public void init() {
        super.init();
        // The API object arrives in a callback rather than as a return value, so every step below
        // waits until the factory delivers it.
        GPApiFactory.getGPApiForMarshmellow(activity, new Callback() {
            @Override
            public void onCallBack(IGPApi igpApi) {
                mIGPApi = igpApi;
                mIGPApi.setLogOpen(false);
                mIGPApi.onCreate(activity);
                // The observer is registered before initSdk is called; an SDK-side logout is
                // forwarded to logoutSucc, while a switch-account event is ignored.
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkLogout() {
                        logoutSucc();
                    }

                    @Override
                    public void onSdkSwitchAccount() {

                    }
                });
                mIGPApi.initSdk(activity, gp_appid, gp_appkey, new IGPSDKInitObsv() {

                    @Override
                    public void onInitFinish(GPSDKInitResult initResult) {
                        Log.i("GPSDKInitResult mInitErrCode: " +initResult.mInitErrCode);
                        Log.i("loginToken"+mIGPApi.getLoginToken());
                        // Only 0 counts as success. Codes 1, 2 and 3 all report BeSdk result 2
                        // with initThird fail and differ only in the logged reason, and any other
                        // code produces no result at all.
                        switch (initResult.mInitErrCode) {
                            case 0:
                                initSucc();
                                break;
                            case 1:
                                BeSdk.getInstance().onResult(2, "initThird fail");
                                Log.e("初始化回调:初始化网络错误");
                                break;
                            case 3:
                                BeSdk.getInstance().onResult(2, "initThird fail");
                                Log.e("初始化回调:游戏需要更新");
                                break;
                            case 2:
                                BeSdk.getInstance().onResult(2, "initThird fail");
                                Log.e("初始化回调:初始化配置错误");
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void login() {
        super.login();
        mIGPApi.login(activity, new IGPUserObsv() {
            @Override
            public void onFinish(GPUserResult result) {
                switch (result.mErrCode) {
                    case 0:
                        // On code 0 the uin and token read back from the API become the login
                        // payload. Code 1 is only logged and other codes are ignored, so neither
                        // gets a login callback.
                        String results = getThirdLoginParam(mIGPApi.getLoginUin(), mIGPApi.getLoginToken());
                        BeSdk.getInstance().onLoginResult(activity,results,true);
                        break;
                    case 1:
                        Log.e("登录回调:登录失败 ");
                        break;
                }
            }
        });
    }

    @Override
    public void logout() {
        super.logout();
        mIGPApi.logout();
        // logoutSucc is reported right after logout is requested, without waiting for any GP SDK
        // confirmation.
        logoutSucc();
    }

    @Override
    public void pay(final PayParams params) {
        super.pay(params);
        // Copies the order field by field into the GP payment; the order id goes into
        // mSerialNumber and the extension into mReserved.
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = params.getProductName();
        payParam.mPaymentDes = params.getProductDesc();
        payParam.mItemPrice = params.getPrice();
        payParam.mItemCount = params.getBuyNum();
        payParam.mCurrentActivity = activity;
        payParam.mSerialNumber = params.getOrderID();
        payParam.mItemId = params.getProductId();
        payParam.mReserved = params.getExtension();
        payParam.mPlayerId = params.getRoleId();
        payParam.mPlayerNickName = params.getRoleName();
        payParam.mServerId = params.getServerId();
        payParam.mServerName = params.getServerName();
        payParam.mRate = params.getRatio();
        mIGPApi.buy(payParam, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult result) {
                // Codes 0 and 7 both count as paid and 4 is a cancel. Code 6 is only logged and
                // leaves the order without a final result, and every other code fails with
                // result.toString() as the message.
                switch (result.mErrCode) {
                    case 0:
                    case 7:
                        paySucc(params);
                        break;

                    case 4:
                        payCancel(params);
                        break;
                    case 6:
                        Log.e("onPayFinish:支付回调:后台正在轮循购买");
                        break;
                    default:
                        Log.e("onPayFail: code:"+result.mErrCode+".....msg:"+result.toString());
                        payFail(result.toString(),params);
                        break;
                }
            }

        });
    }

    @Override
    public void exit() {
        super.exit();
        mIGPApi.exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult exitResult) {
                switch (exitResult.mResultCode) {
                    // Code 1 reports exitSucc and then ends the process with System.exit(0). Codes
                    // 6 and 7 are only logged, and the game keeps running.
                    case 1:
                        exitSucc();
                        System.exit(0);
                        break;
                    case 6:
                        Log.e("退出回调:调用退出弹框失败");
                        break;
                    case 7:
                        Log.e( "退出回调:调用关闭退出弹框");
                        break;
                }
            }
        });

    }

    /**
     * One shared observer serves both createPlayerInfo and uploadPlayerInfo; it only logs,
     * treating 0 as success.
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
            if (gpUploadPlayerInfoResult.mResultCode == 0) {
                Log.i("onUploadFinish: 上报数据回调:成功");
            } else {
                Log.e("onUploadFinish:上报数据回调:失败");
            }
        }
    };

    @Override
    protected void submitExtraData(UserExtraData extraData) {
        super.submitExtraData(extraData);
        // Stays 0 for any data type outside 2 to 5, and the check below then skips the report
        // entirely; e.g. 3 maps to 100 and 5 maps to 103.
        int type=0;
        // 将数据类型映射为第三方上报类型，102 走创建角色接口
        switch (extraData.getDataType()) {
            case 2:
                type = 102;
                break;

            case 3:
                type = 100;
                break;
            case 4:
                type = 101;
                break;
            case 5:
                type = 103;
                break;
        }
        if (0 != type) {
            // A null or non-numeric balance stays 0, e.g. "12.5" gives 12.5f while "abc" throws
            // and leaves 0.
            float balance = 0;
            try {
                balance = Float.parseFloat(extraData.getBalance());
            } catch (Exception e) {

            }
            GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
            gpsdkPlayerInfo.mType = type;
            gpsdkPlayerInfo.mGameLevel = extraData.getRoleLevel();//(角色等级)
            gpsdkPlayerInfo.mPlayerId = extraData.getRoleID();//角色id
            gpsdkPlayerInfo.mPlayerNickName = extraData.getRoleName();//角色名
            gpsdkPlayerInfo.mServerId = extraData.getServerID();//服务器id
            gpsdkPlayerInfo.mServerName = extraData.getServerName();//服务器名
            gpsdkPlayerInfo.mBalance = balance;
            // The VIP level is sent as text, e.g. 3 becomes "3".
            gpsdkPlayerInfo.mGameVipLevel = String.valueOf(extraData.getVip());
            gpsdkPlayerInfo.mPartyName = extraData.getGuildName();//帮会名
            Log.e("submitExtraData:上报的信息为:" + gpsdkPlayerInfo.mGameLevel + ";" + gpsdkPlayerInfo.mPlayerId + ";" + gpsdkPlayerInfo
                    .mPlayerNickName + ";" + gpsdkPlayerInfo.mServerId + ";" + gpsdkPlayerInfo.mServerName);

            if(type==102){
                mIGPApi.createPlayerInfo( gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
            }else{
                mIGPApi.uploadPlayerInfo( gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
            }
        }
    }

    /**
     * Builds the login payload from uid and token plus agent and site ids read through
     * CommonUtils, then URL-encodes the JSON as UTF-8, e.g. {"a":"b c"} becomes
     * %7B%22a%22%3A%22b+c%22%7D. On any exception the method prints the stack trace and returns
     * null, which login passes on to onLoginResult.
     */
    private String getThirdLoginParam(String uid, String session_id) {
        String params =null;
        JSONObject ext = new JSONObject();
        try{
            ext.put("game_uin", uid);
            ext.put("token", session_id);
            ext.put("agent_id", CommonUtils.getAgentId(activity));
            ext.put("site_id", CommonUtils.getSiteId(activity));
            params=URLEncoder.encode(ext.toString(),"utf-8");
        }catch(Exception e){
            e.printStackTrace();
        }
        return params;
    }

}
