package app.im.emoji;

import java.util.regex.Pattern;

/**
 * The pattern that finds emoji keys in message text. The tree holds no emoji table (see
 * EmojiDrawableLoader), so there is no key to find and the pattern matches nothing.
 */
public final class EmojiPatterns {

    private static final Pattern NONE = Pattern.compile("(?!)");

    private EmojiPatterns() {
    }

    public static Pattern pattern() {
        return NONE;
    }
}
