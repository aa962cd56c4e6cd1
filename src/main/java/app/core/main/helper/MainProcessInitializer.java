package app.core.main.helper;

import android.content.Context;

import app.chat.helper.LoginManager;

/**
 * Set-up that runs only in the app's main process and only after privacy consent
 * (MainApplication.initSdks): the one-key login SDK, which the login screens use afterwards.
 */
public final class MainProcessInitializer {

    private MainProcessInitializer() {
    }

    public static void init(Context context) {
        LoginManager.init(context);
    }
}
