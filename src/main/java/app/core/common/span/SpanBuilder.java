package app.core.common.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each colour or span set applies to the piece appended last.
 */
public class SpanBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    public SpanBuilder append(CharSequence piece) {
        lastStart = text.length();
        text.append(piece == null ? "" : piece);
        return this;
    }

    /** Appends a piece given as any value (its string form). */
    public SpanBuilder addSpan(Object piece) {
        return append(String.valueOf(piece));
    }

    /** Applies a span (e.g. a ClickSpan) to the last piece. */
    public SpanBuilder append(Object span) {
        text.setSpan(span, lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder setSpan(Object span) {
        return append(span);
    }

    public SpanBuilder span(Object span) {
        return append(span);
    }

    /** Colours the last piece. */
    public SpanBuilder setColor(int color) {
        return append(new ForegroundColorSpan(color));
    }

    public SpanBuilder setForeColor(int color) {
        return setColor(color);
    }

    public SpanBuilder appendColor(int color) {
        return setColor(color);
    }

    public CharSequence build() {
        return text;
    }
}
