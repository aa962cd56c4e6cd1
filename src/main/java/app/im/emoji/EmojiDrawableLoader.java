package app.im.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns message text into the Spannable the text binders show. The tree holds no emoji table or
 * emoji images, so the text is shown as it is.
 */
public final class EmojiDrawableLoader {

    private EmojiDrawableLoader() {
    }

    public static Spannable getEmojiSpannable(Context context, String text, float scale, int align) {
        return new SpannableString(text == null ? "" : text);
    }

    /** The drawable of one emoji key, scaled; null, as the tree holds no emoji images. */
    public static android.graphics.drawable.Drawable load(Context context, String key, float scale) {
        return null;
    }
}
