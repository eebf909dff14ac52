/*
 * Drives BeSdk end to end under Robolectric against StandInGPApi. The test class is itself the
 * listener and records each callback in heard. Reflection reaches Tsdk's mIGPApi to read what was
 * sent or to set the next answer. Every test calls init first, so the first recorded line is "1
 * init success".
 */
package com.obmenia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.flamingo.sdk.access.StandInGPApi;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.okhttp.*;
import com.obmenia.third.Tsdk;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.*;
import java.util.concurrent.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import okio.ByteString;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeSdkTest implements BeSdkListener {
    /**
     * Each callback becomes one string, "code msg" or "success result", so a whole sequence
     * compares with one assertEquals.
     */
    private final List<String> heard = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    private Activity init(String gpAppId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // BE_APPKEY is 19 characters long; decrypt uses only its first 16 as the AES key.
        BeSdk.getInstance().init(activity, new SDKParams(Map.of("BE_APPID", "10001", "BE_APPKEY", "0123456789abcdefXYZ",
                "GP_APPID", gpAppId, "GP_APPKEY", "gp-key")), this);
        return activity;
    }

    @Override
    public void onResult(int code, String msg) {
        heard.add(code + " " + msg);
    }

    @Override
    public void onLoginResult(String result, boolean success) {
        heard.add(success + " " + result);
    }

    private StandInGPApi api() throws Exception {
        // GPApiFactory hands Tsdk a new StandInGPApi, so the private mIGPApi field can be cast to
        // that class.
        Field field = Tsdk.class.getDeclaredField("mIGPApi");
        field.setAccessible(true);
        return (StandInGPApi) field.get(Tsdk.getInstance());
    }

    private void answer(String name, int code) throws Exception {
        Field field = StandInGPApi.class.getDeclaredField(name);
        field.setAccessible(true);
        // payCode and exitCode are package-private in another package, hence the reflection; they
        // set what the next buy or exit reports.
        field.setInt(api(), code);
    }

    @Test
    public void initSucceedsOrFailsOnEmptyGpAppId() {
        init("gp-app");
        // An empty GP_APPID makes StandInGPApi.initSdk report 2, which the test expects to arrive
        // as "2 initThird fail".
        init("");
        assertEquals(List.of("1 init success", "2 initThird fail"), heard);
    }

    @Test
    public void loginGivesUinTokenAndMetaData() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("AGENT_ID", 7);
        metaData.putString("SITE_ID", "s9");
        Activity activity = init("gp-app");
        // Meta-data is set after init but before login, and is expected to appear in the login
        // JSON.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        BeSdk.getInstance().login();
        // Index 1 skips the init line. The encoded JSON has no spaces, so splitting on a space
        // yields the flag and then the payload.
        assertEquals("true", heard.get(1).split(" ")[0]);
        JSONObject json = new JSONObject(URLDecoder.decode(heard.get(1).split(" ")[1], StandardCharsets.UTF_8));
        assertEquals(api().getLoginUin(), json.getString("game_uin"));
        assertEquals(api().getLoginToken(), json.getString("token"));
        assertEquals("7", json.getString("agent_id"));
        assertEquals("s9", json.getString("site_id"));
    }

    @Test
    public void logoutByGameAndByGpSdk() throws Exception {
        init("gp-app");
        BeSdk.getInstance().logout();
        // sdkLogout clears the uin and token and fires the inner-event observer, which is expected
        // to send the same code 3 as a logout started by the game.
        api().sdkLogout();
        assertEquals(List.of("1 init success", "3 logout", "3 logout"), heard);
    }

    @Test
    public void payMapsParamsAndAnswers() throws Exception {
        init("gp-app");
        PayParams pay = new PayParams();
        pay.setProductName("gems");
        pay.setPrice(6f);
        pay.setBuyNum(2);
        pay.setOrderID("o1");
        pay.setRoleId("r1");
        pay.setServerName("s1");
        BeSdk.getInstance().pay(pay);
        assertEquals("gems", api().payment.mItemName);
        assertEquals(6f, api().payment.mItemPrice, 0);
        assertEquals(2, api().payment.mItemCount);
        assertEquals("o1", api().payment.mSerialNumber);
        assertEquals("r1", api().payment.mPlayerId);
        assertEquals("s1", api().payment.mServerName);
        // payCode starts at 1, which produced "6 GPPayResult{mErrCode=1}", with the result's
        // toString as the message. Setting 0 then gives success with the order id, and 4 gives
        // cancel.
        answer("payCode", 0);
        BeSdk.getInstance().pay(pay);
        answer("payCode", 4);
        BeSdk.getInstance().pay(pay);
        assertEquals(List.of("1 init success", "6 GPPayResult{mErrCode=1}", "4 o1", "5 o1"), heard);
    }

    @Test
    public void exitTellsGameThenExits() throws Exception {
        init("gp-app");
        // Exit code 7 is expected to report "7 exit"; code 1 is expected to call System.exit(0)
        // without any callback.
        answer("exitCode", 7);
        BeSdk.getInstance().exit();
        answer("exitCode", 1);
        // The manager turns System.exit into a SecurityException so the JVM keeps running, and it
        // allows every other permission. On JDK 18 and later, setSecurityManager needs
        // -Djava.security.manager=allow, or it throws UnsupportedOperationException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            BeSdk.getInstance().exit();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(List.of("1 init success", "7 exit"), heard);
    }

    @Test
    public void roleDataMapsTypes() throws Exception {
        init("gp-app");
        UserExtraData data = new UserExtraData();
        data.setRoleID("r1");
        data.setDataType(2);
        data.setBalance("12.5");
        BeSdk.getInstance().submitExtraData(data);
        assertEquals("createPlayerInfo", api().playerInfoCall);
        assertEquals(102, api().playerInfo.mType);
        // The string "12.5" is expected as the float 12.5, and "abc" below is expected as 0.
        assertEquals(12.5f, api().playerInfo.mBalance, 0);
        data.setDataType(4);
        data.setBalance("abc");
        BeSdk.getInstance().submitExtraData(data);
        assertEquals("uploadPlayerInfo", api().playerInfoCall);
        assertEquals(101, api().playerInfo.mType);
        assertEquals(0f, api().playerInfo.mBalance, 0);
        // Clearing playerInfo first is what lets assertNull show that type 1 made no call.
        api().playerInfo = null;
        data.setDataType(1);
        BeSdk.getInstance().submitExtraData(data);
        assertNull(api().playerInfo);
    }

    private String decrypt(String body) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
                new IvParameterSpec(BaseInfo.gIv.getBytes()));
        byte[] data = Base64.getDecoder().decode(URLDecoder.decode(body, StandardCharsets.UTF_8));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    @Test
    public void postSynSendsSignedEncryptedBody() throws Exception {
        init("gp-app");
        server.enqueue(new MockResponse().setBody("{\"ret\":1}"));
        String url = server.url("/api").toString();
        assertEquals("{\"ret\":1}", OkHttpManger.getInstance().postSynBackString(url, HttpActionParams.standardClient, "a=1"));
        RecordedRequest request = server.takeRequest();
        String body = request.getBody().readUtf8();
        assertEquals("a=1", decrypt(body));
        // The token is expected to be the MD5 of the app id, then the full 19-character app key,
        // then the body exactly as sent, still URL-encoded.
        assertEquals(ByteString.encodeUtf8("10001" + "0123456789abcdefXYZ" + body).md5().hex(), request.getHeader("x-be-appToken"));
        assertEquals("10001", request.getHeader("x-be-appId"));
        server.shutdown();
        // With the server shut down, the call is expected to return JSON with ret 0 rather than
        // throw, and to log an onErrReport line under the BeSdk tag.
        JSONObject failed = new JSONObject(OkHttpManger.getInstance().postSynBackString(url, HttpActionParams.standardClient, "a=1"));
        assertEquals(0, failed.getInt("ret"));
        assertTrue(ShadowLog.getLogsForTag("BeSdk").stream().anyMatch(log -> log.msg.startsWith("onErrReport")));
    }

    private String postAsyn(int methodType) throws Exception {
        // The future carries the result from OkHttp's callback thread back to the test. A failure
        // completes it exceptionally, so get throws, and 10 seconds without an answer throws
        // TimeoutException.
        CompletableFuture<String> answer = new CompletableFuture<>();
        OkHttpManger.getInstance().postAsynBackString(server.url("/api").toString(), methodType, HttpActionParams.standardClient, "a=1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer.complete(response.body().string());
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void postAsynSendsPostOrGet() throws Exception {
        init("gp-app");
        server.enqueue(new MockResponse().setBody("posted"));
        server.enqueue(new MockResponse().setBody("got"));
        assertEquals("posted", postAsyn(HttpActionParams.PostMethod));
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("a=1", decrypt(post.getBody().readUtf8()));
        assertEquals("got", postAsyn(0));
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        // For a GET the whole encoded query must decrypt to "a=1", so no parameter name is
        // expected before the ciphertext.
        assertEquals("a=1", decrypt(get.getRequestUrl().encodedQuery()));
        server.shutdown();
    }
}
