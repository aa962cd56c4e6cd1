package app.image.glide;

import android.content.Context;

import h.c.a.d_2;

public final class GlideUtils {

    public static d_2 getGlide(Context context) {
        return d_2.b(context);
    }

    /**
     * Throws ClassCastException if d_2.e returns anything other than GlideRequests.
     */
    public static GlideRequests getGlideRequests(Context context) {
        return (GlideRequests) d_2.e(context);
    }
}
