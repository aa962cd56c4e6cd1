/*
 * Draws a title-bar button on top of a TextView. The constructor sets a 40dp minimum size and a
 * round 2dp stroke. setButtonType and setImageResource both use the shared iconColor, and onDraw
 * either centres the tinted icon or, when there is neither an icon nor text, strokes a chevron.
 * The colour may be set before or after the icon, because each path tints with the value current
 * at that moment.
 */
package cn.seltarel.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Title-bar icon button (back, more): shows the icon set by setImageResource, or a back chevron
 * when none is set; the button type picks its colour or hides it.
 */
public class IconButtonTextView extends AppCompatTextView {

    /** Hidden. */
    public static final int TYPE_HIDE = 0;
    /** Light icon, for dark title bars. */
    public static final int TYPE_LIGHT = 1;
    /** Dark icon, for light title bars. */
    public static final int TYPE_DARK = 3;

    private final Paint chevronPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and rebuilt from the current size on every chevron draw.
     */
    private final Path chevron = new Path();
    private Drawable icon;
    /**
     * Starts black, so a button whose type is never set draws dark.
     */
    private int iconColor = Color.BLACK;

    public IconButtonTextView(Context context) {
        this(context, null);
    }

    public IconButtonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chevronPaint.setStyle(Paint.Style.STROKE);
        chevronPaint.setStrokeCap(Paint.Cap.ROUND);
        chevronPaint.setStrokeJoin(Paint.Join.ROUND);
        chevronPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
        setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
    }

    /** 0 hides the button; 1 light, 3 dark icon; other types keep the colour. */
    public void setButtonType(int type) {
        // GONE rather than INVISIBLE, so a hidden button takes no room in the bar.
        if (type == TYPE_HIDE) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (type == TYPE_LIGHT) {
            setIconColor(Color.WHITE);
        } else if (type == TYPE_DARK) {
            setIconColor(Color.BLACK);
        }
    }

    public void setImageResource(int resId) {
        // Resource 0 clears the icon, which brings back the chevron as long as the text is empty.
        icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        if (icon != null) {
            // mutate() gives this button its own drawable state, so the tint does not spread to
            // other users of the same resource; the current colour is applied right away.
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(icon, iconColor);
        }
        invalidate();
    }

    private void setIconColor(int color) {
        iconColor = color;
        // The text colour follows too, so a button that shows text instead of an icon matches its
        // type.
        setTextColor(color);
        if (icon != null) {
            DrawableCompat.setTint(icon, color);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (icon != null) {
            // The intrinsic size is clamped to the view, or half the view is used when the
            // drawable has none. For example, a 72px icon in a 120px view gives iw 72, and the
            // next line gives left (120 - 72) / 2 = 24.
            int iw = icon.getIntrinsicWidth() > 0 ? Math.min(icon.getIntrinsicWidth(), w) : w / 2;
            int ih = icon.getIntrinsicHeight() > 0 ? Math.min(icon.getIntrinsicHeight(), h) : h / 2;
            int left = (w - iw) / 2;
            int top = (h - ih) / 2;
            icon.setBounds(left, top, left + iw, top + ih);
            icon.draw(canvas);
        } else if (getText().length() == 0) {
            // No icon and no text: draw a back chevron in the icon colour.
            float size = Math.min(w, h) / 4f;
            // In a 120x120 view, size is 30 and the centre is (60, 60), so the stroke runs from
            // (75, 30) to (45, 60) to (75, 90): a left-pointing arrow.
            float cx = w / 2f;
            float cy = h / 2f;
            chevron.reset();
            chevron.moveTo(cx + size / 2, cy - size);
            chevron.lineTo(cx - size / 2, cy);
            chevron.lineTo(cx + size / 2, cy + size);
            chevronPaint.setColor(iconColor);
            canvas.drawPath(chevron, chevronPaint);
        }
    }
}
