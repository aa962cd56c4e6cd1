/*
 * Drives a full SMS sign-up against an in-process test server: asks for a code, fetches a login
 * ticket, checks that a wrong code is refused, signs in with the right code, fills in the profile
 * and reads it back. Retrofit calls go through await, which blocks on the observable, while the
 * final read goes through get, which waits on the ApiClient callback by pumping the main looper.
 * The test learns the sent code by reading the server's state directly rather than from any
 * response.
 */
package app.account.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.account.login.api.LoginApi;
import app.base.net.RetrofitManager;
import app.base.net.transform.ResponseMapper;
import app.core.main.api.ApiConfig;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.json.JsonUtil;
import app.net.ApiException;
import app.net.ResultCallback;
import app.network.ResponseCallback;
import cn.etouch.retrofit.response.HttpResponse;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.LoginPhoneBean;
import cn.seltarel.venus.bean.LoginReqBody;
import cn.seltarel.venus.bean.UpdateUserInfoBody;
import cn.seltarel.venus.bean.UserInfoBean;
import cn.seltarel.venus.bean.sms.SendSmsVerifyBean;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/**
 * SMS sign-up over the app's own network classes and request shapes (LoginApi with LoginReqBody, as LoginRepository
 * sends them), against the server stand-in, with the clients set up as MainApplication does.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        // Set before ApiConfig.getBaseUrl is called, since both clients are initialised from its
        // result.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        ApiClient.init(RuntimeEnvironment.getApplication(), ApiConfig.getBaseUrl(), null, Collections.emptyList(), null);
        RetrofitManager.init(RuntimeEnvironment.getApplication(), ApiConfig.getBaseUrl(), "1000", Collections.emptyList());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Gets through ApiClient and waits on the main looper for the callback. */
    private <T> Object[] get(String path, Map<String, Object> params, TypedRequest<T> type) throws Exception {
        // A one-slot array lets the anonymous callback hand back its result; null means no answer
        // yet.
        Object[] result = new Object[1];
        ApiClient.getInstance().subscribe(ApiClient.getInstance().get(path, params, type), new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
            }

            @Override
            public void onError(ApiException e) {
                result[0] = e;
            }
        });
        // Polls for up to 250 × 20 ms, about 5 s, idling the main looper so callbacks posted to it
        // run; on timeout the slot stays null.
        for (int i = 0; i < 250 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /** Runs a Retrofit call through the app's ResponseMapper into the app's ResponseCallback; gives the data or "code:message". */
    private static <T> Object await(Observable<HttpResponse<T>> call) {
        Object[] result = new Object[1];
        // blockingSubscribe finishes on the calling thread, so the slot is filled by the time it
        // returns.
        call.map(new ResponseMapper<>()).blockingSubscribe(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
            }

            @Override
            public void onFailure(String code, String message) {
                // Failures are flattened to text so a test can compare them directly, as with
                // "1001:验证码错误".
                result[0] = code + ":" + message;
            }
        });
        return result[0];
    }

    private static RequestBody json(Object bean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(bean));
    }

    private static LoginReqBody phoneLogin(String ticket) {
        LoginPhoneBean phone = new LoginPhoneBean();
        phone.setPhone(PHONE);
        // The SMS code travels in the ticket field of a TICKET-type phone login.
        phone.setType("TICKET");
        phone.setTicket(ticket);
        LoginReqBody body = new LoginReqBody();
        body.setPhone(phone);
        body.setType("LOGIN");
        return body;
    }

    @Test
    public void codeFromTheServerSignsUpAndAWrongCodeIsRefused() throws Exception {
        // AccountApi's code (api/sms) and LoginApi's (api/login/ticket, as LoginRepository asks for it)
        AccountApi accountApi = RetrofitManager.getInstance().getRetrofit().create(AccountApi.class);
        await(accountApi.sendSms(new HashMap<>(), json(new SendSmsVerifyBean("UPDATE_PASSWORD", PHONE))));
        // Only checks that the server now holds some code for this phone.
        assertNotNull(server.state.smsCode(PHONE));
        LoginApi api = RetrofitManager.getInstance().getRetrofit().create(LoginApi.class);
        Map<String, Object> query = new HashMap<>();
        query.put("phone", PHONE);
        query.put("type", "sms");
        // The ticket call answers with the phone number as its data.
        assertEquals(PHONE, await(api.getLoginTicket(query)));
        // Read after the ticket request, so it is whatever code the server holds at this point.
        String code = server.state.smsCode(PHONE);

        // Appending a digit gives a code one character longer, which cannot match the real one.
        assertEquals("1001:验证码错误", await(api.loginPhone(new HashMap<>(), json(phoneLogin(code + "0")))));

        // a new account: not complete, so LoginController sends it on to the profile steps
        AccountInfo account = (AccountInfo) await(api.loginPhone(new HashMap<>(), json(phoneLogin(code))));
        assertFalse(account.complete);
        assertEquals(account.uid, account.user_info.base.uid);
        assertFalse(account.male_random_avatars.isEmpty());

        // BindPhoneActivity's last step: nickname, gender and a preset avatar
        UpdateUserInfoBody profile = new UpdateUserInfoBody();
        profile.setNick_name("晚风");
        profile.setSex(0);
        profile.setAvatar(account.female_random_avatars.get(0));
        Map<String, Object> auth = new HashMap<>();
        // uid and acctk from the sign-in response are sent as the auth parameters of both later
        // calls.
        auth.put("uid", account.uid);
        auth.put("acctk", account.acctk);
        UserInfoBean updated = (UserInfoBean) await(api.updateUserInfo(auth, json(profile)));
        assertTrue(updated.base.complete);

        // read back through another call, as the app's ApiClient reads it
        UserInfoBean read = (UserInfoBean) get("api/auth/user/info", auth, new TypedRequest<>(UserInfoBean.class))[0];
        assertEquals("晚风", read.base.nick_name);
        assertEquals(0, read.base.sex);
        assertEquals(PHONE, read.base.phone);
        assertTrue(read.base.complete);
    }
}
