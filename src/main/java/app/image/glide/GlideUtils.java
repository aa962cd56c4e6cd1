package app.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    /**
     * Throws ClassCastException if Glide.with returns anything other than GlideRequests.
     */
    public static GlideRequests getGlideRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
