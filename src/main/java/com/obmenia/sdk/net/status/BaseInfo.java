/*
 * Process-wide static configuration and session values shared by the SDK: version, credentials,
 * channel identifiers, URLs and the current login result. Fields are plain statics with no
 * locking, and only gOAId, gSessionObj and gDes are volatile.
 */
package com.obmenia.sdk.net.status;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.obmenia.sdk.model.LoginReturn;
import com.obmenia.sdk.net.service.BaseService;

public class BaseInfo {
    public static final String gVersion = "2.0.1";
    public static final String platform = "buer";
    public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * OkHttpManger passes this as the IV argument to AesUtil.encrypt, paired with the first 16
     * characters of gAppKey as the key.
     */
    public static final String gIv = "1163079112928998";
    @Deprecated
    public static Context gContext= null;
    public static String gChannelId;
    public static String gMSId;
    public static volatile String gOAId;

    public static String gTencentMtype="68";
    public static int isHaveAccountUpgrade=0; //0：渠道不支持用户升级 1：渠道支持用户升级

    //在sp中初始化的值
    public static volatile LoginReturn gSessionObj = new LoginReturn();
    public static String gAppId;
    /**
     * OkHttpManger takes its first 16 characters as the encryption key and puts the whole value
     * into the MD5 request token, so it must be set before any request.
     */
    public static String gAppKey;
    public static String PayType;
    public static String argeement_url= BaseService.COMMON_DOMAIN_IMAGE+"/html/xieyi.html";
    public static String zxkf_url="";//咨询客服网址
    public static boolean isShowFloatView = true;

    public static volatile String gDes = "";
    /**
     * 当前游戏的登录后返回的session_id
     */
    public static String tempPhpsessid;


}
