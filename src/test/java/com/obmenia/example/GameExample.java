/*
 * Runs a typical game session against the SDK and prints every callback: init, login, a role
 * created and then levelled up, one purchase and a logout.
 */
package com.obmenia.example;

import android.app.Activity;

import com.obmenia.BeSdk;
import com.obmenia.BeSdkListener;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * What a game does with the SDK. Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        // Robolectric's log output, including the StandInGPApi and BeSdk lines, goes to standard
        // output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKParams params = new SDKParams(Map.of("BE_APPID", "10001", "BE_APPKEY", "0123456789abcdef0123456789abcdef",
                "GP_APPID", "gp-app", "GP_APPKEY", "gp-key"));
        // The listener is supplied in init, so init must come before login or any other call that
        // reports back.
        BeSdk.getInstance().init(activity, params, new BeSdkListener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("game hears onResult: " + code + " " + msg);
            }

            @Override
            public void onLoginResult(String result, boolean success) {
                // The login result arrives URL-encoded, so it is decoded before printing.
                System.out.println("game hears onLoginResult: " + success + " " + URLDecoder.decode(result, StandardCharsets.UTF_8));
            }
        });
        BeSdk.getInstance().login();

        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setBalance("100");
        BeSdk.getInstance().submitExtraData(role);
        // The same object is reused: type 4 with level 2 reports a level-up for the role just
        // created.
        role.setDataType(4);
        role.setRoleLevel("2");
        BeSdk.getInstance().submitExtraData(role);

        PayParams pay = new PayParams();
        pay.setProductName("60 gems");
        pay.setPrice(6f);
        pay.setBuyNum(1);
        pay.setOrderID("order-1");
        pay.setRoleId("r1");
        // StandInGPApi's default payCode of 1 makes this print a failure, code 6, rather than
        // success.
        BeSdk.getInstance().pay(pay);

        BeSdk.getInstance().logout();
    }
}
