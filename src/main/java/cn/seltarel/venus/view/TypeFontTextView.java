/*
 * Text view that sets its typeface from the app assets at construction, choosing DIN or Alibaba
 * PuHuiTi by an integer read from its TypeFontTextView XML attributes. PuHuiTi is the default.
 * Subclasses such as GradientTextView inherit the chosen font.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import cn.seltarel.venus.R;

/**
 * 自定义textView<p/>
 * 修改了字体的显示方式<p/>
 * 自定义字体 1:din 2:alibaba_puhuiti
 */
public class TypeFontTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Views built in code keep this default; changing it has no effect until applyFont is called
     * again.
     */
    public int fontType = FONT_ALIBABA_PUHUITI;

    private static final int FONT_DIN = 1;
    private static final int FONT_ALIBABA_PUHUITI = 2;

    public TypeFontTextView(Context context) {
        super(context);
        applyFont(null);
    }

    public TypeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public TypeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    // 读取自定义属性并加载字体
    public void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TypeFontTextView);
            // Reads the first attribute of the styleable; if it is absent, the default 2 is used.
            fontType = array.getInt(0, FONT_ALIBABA_PUHUITI);
            // The TypedArray must be recycled after reading and not used afterward.
            array.recycle();
        }

        String path = "";
        // Only the values 1 and 2 select a font file.
        switch (fontType) {
            case FONT_DIN:
                path = "din_condensed_bold.ttf";
                break;
            case FONT_ALIBABA_PUHUITI:
                path = "alibaba_puhuiti_heavy.ttf";
                break;
        }
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), path);
        this.setTypeface(typeface);
    }

}
