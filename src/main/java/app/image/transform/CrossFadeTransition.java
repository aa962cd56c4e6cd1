package app.image.transform;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Glide transition options for drawables: the loaded image cross-fades over the placeholder.
 */
public class CrossFadeTransition extends TransitionOptions<CrossFadeTransition, Drawable> {

    public CrossFadeTransition() {
        transition(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build());
    }
}
