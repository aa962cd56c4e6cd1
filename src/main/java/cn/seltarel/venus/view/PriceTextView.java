/*
 * Text view that shows its text in the condensed bold DIN font from the app assets, applied once
 * when it is constructed.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class PriceTextView extends androidx.appcompat.widget.AppCompatTextView {

    public PriceTextView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the font is applied once
        // whichever constructor is used.
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDinTypeface();
    }


    /**
     * 设置din字体
     */
    public final void applyDinTypeface() {
        // 字体路径
        String fontPath = "din_condensed_bold.ttf";
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), fontPath);
        // createFromAsset loads the font on every construction, and it throws if the asset file is
        // missing.
        this.setTypeface(typeface);
    }


}
