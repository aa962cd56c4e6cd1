package app.common.feature.auth;

import android.content.Context;

import app.route.RouteNavigator;

/** Real-name authentication: opens the real-auth page by its route. */
public final class RealNameAuth {

    private RealNameAuth() {
    }

    public static void start(Context context) {
        RouteNavigator.navigate("/me/real_auth", null);
    }
}
