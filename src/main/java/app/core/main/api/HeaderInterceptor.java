package app.core.main.api;

import java.io.IOException;

import app.account.AccountManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Identifies the signed-in user to the server: every request carries the headers "uid" and "token"
 * (the account's access token) once logged in.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = AccountManager.getAccessToken();
        if (!token.isEmpty()) {
            builder.header("uid", String.valueOf(AccountManager.getUid()));
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
