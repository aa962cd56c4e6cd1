package app.core.common.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable piece of text in a colour, underlined or not; subclasses handle the click.
 */
public class ClickSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;

    public ClickSpan(int color) {
        this(color, false);
    }

    public ClickSpan(int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(underline);
    }

    @Override
    public void onClick(View widget) {
    }
}
