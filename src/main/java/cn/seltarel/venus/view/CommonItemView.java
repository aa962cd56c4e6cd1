/*
 * Builds a settings row in code as a horizontal LinearLayout. The title takes the leftover width,
 * and the hint and arrow follow it at their natural width. The title comes from the android:text
 * attribute read at construction. The hint text, the hint colour and the arrow's visibility are
 * changed later through the setters.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One settings row: a title (the layout's android:text) on the left, a hint and a "next" arrow on
 * the right.
 */
public class CommonItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView hintView;
    private final ImageView nextView;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        hintView = new TextView(context);
        nextView = new ImageView(context);
        nextView.setImageResource(android.R.drawable.arrow_down_float);
        // The stock arrow points down, and rotating it by -90 degrees makes it point right.
        nextView.setRotation(-90);
        // The attribute array has a single entry, so index 0 is android:text. With null attrs, as
        // from the one-argument constructor, the title is left empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        // A width of 0 with weight 1 gives the title all the space left over, which pushes the
        // hint and arrow to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(nextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
    }

    /** Colours the hint with a colour resource. */
    public void setHintColor(int colorRes) {
        // colorRes must be a colour resource id, not a colour value, because it is resolved
        // through the context.
        hintView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setNextVisible(boolean visible) {
        nextView.setVisibility(visible ? VISIBLE : GONE);
    }
}
