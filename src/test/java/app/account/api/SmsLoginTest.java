package app.account.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.base.net.RetrofitManager;
import app.base.net.transform.ResponseMapper;
import app.core.main.api.ApiConfig;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.net.ApiException;
import app.net.ResultCallback;
import com.google.gson.JsonObject;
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

/** J4: SMS sign-in over the app's own network classes, against the server stand-in (as MainApplication sets them up). */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        ApiClient.init(RuntimeEnvironment.getApplication(), ApiConfig.getBaseUrl(), null, Collections.emptyList(), null);
        RetrofitManager.init(RuntimeEnvironment.getApplication(), ApiConfig.getBaseUrl(), "1000", Collections.emptyList());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Posts through ApiClient and waits on the main looper for the callback. */
    private <T> Object[] post(String path, String json, Map<String, Object> params, TypedRequest<T> type) throws Exception {
        Object[] result = new Object[1];
        ResultCallback<T> callback = new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
            }

            @Override
            public void onError(ApiException e) {
                result[0] = e;
            }
        };
        if (json == null) {
            ApiClient.getInstance().subscribe(ApiClient.getInstance().get(path, params, type), callback);
        } else {
            ApiClient.getInstance().post(path, json, params, type, callback);
        }
        for (int i = 0; i < 250 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void codeFromTheServerSignsInAndAWrongCodeIsRefused() throws Exception {
        AccountApi api = RetrofitManager.getInstance().getRetrofit().create(AccountApi.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"" + PHONE + "\"}");
        api.sendSms(new HashMap<>(), body).map(new ResponseMapper<>()).blockingFirst();
        String code = server.state.smsCode(PHONE);
        assertNotNull(code);

        Object wrong = post("api/login/phone", "{\"phone\":\"" + PHONE + "\",\"code\":\"x" + code + "\"}", new HashMap<>(),
                new TypedRequest<>(JsonObject.class))[0];
        assertEquals(1001, ((ApiException) wrong).getCode());
        assertEquals("验证码错误", ((ApiException) wrong).getMessage());

        // the AccountInfo and UserInfoBean beans are not in the build yet: their JSON is read as it comes
        JsonObject account = (JsonObject) post("api/login/phone", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + code + "\"}",
                new HashMap<>(), new TypedRequest<>(JsonObject.class))[0];
        assertTrue(account.get("bind_phone").getAsBoolean());
        assertFalse(account.get("complete").getAsBoolean());

        Map<String, Object> params = new HashMap<>();
        params.put("acctk", account.get("acctk").getAsString());
        JsonObject base = ((JsonObject) post("api/auth/user/info", null, params, new TypedRequest<>(JsonObject.class))[0])
                .getAsJsonObject("base");
        assertEquals(account.get("uid").getAsLong(), base.get("uid").getAsLong());
        assertEquals(PHONE, base.get("phone").getAsString());
    }
}
