/*
 * An ImageView that remembers the last resource id given to setImageResource and paints a
 * translucent dark fill behind R.drawable.blank. It works out a display width from several
 * fallback sources and caches the result. On API 11 to 16 it renders through a software layer.
 */
package cn.seltarel.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.seltarel.common.R;

import java.lang.reflect.Field;

public class TuKuImageView extends ImageView {
    /**
     * Cached result of getCustomWidth(). Once it is positive it is returned unchanged, so later
     * layout changes are ignored unless setCustomBitmapWidth sets a new value.
     */
    public int customWidth = 0;

    /**
     * Updated only by setImageResource. Setting a drawable or bitmap another way keeps the old id,
     * so onDraw may still paint the fill.
     */
    public int imageResource = 0;

    public TuKuImageView(Context context) {
        this(context, null);
    }

    public TuKuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySoftwareLayer();
    }

    public final void applySoftwareLayer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 获取展示宽度，依次取自定义宽度、控件宽度、布局宽度和mMaxWidth
     *
     * @return 展示宽度
     */
    public int getCustomWidth() {
        if (customWidth > 0) {
            return customWidth;
        }

        // For example, with lp.width MATCH_PARENT (-1) and a measured width of 320, this returns
        // 320. With WRAP_CONTENT the measured width is skipped and lp.width (-2) is not positive,
        // so it falls through to mMaxWidth.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            customWidth = getWidth();
        }

        // Covers a fixed layout width on a view not yet laid out, where getWidth() is 0.
        if (customWidth <= 0 && lp != null) {
            customWidth = lp.width;
        }

        if (customWidth <= 0) {
            customWidth = readIntField(this, "mMaxWidth");
        }
        return customWidth;
    }

    /**
     * 使用自定义图片展示宽度
     *
     * @param customWidth 设置当前图片的最终展示宽度
     */
    public void setCustomBitmapWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    /**
     * Reads an int field declared on ImageView by reflection. It returns 0 if the field is missing
     * or unreadable, or if its value is not strictly between 0 and Integer.MAX_VALUE, which rules
     * out an unbounded maximum.
     */
    public final int readIntField(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception during drawing, including one from the superclass, is printed and
        // swallowed.
        try {
            if (imageResource == R.drawable.blank) {
                // This is drawn before super.onDraw, so the fill sits behind the image.
                canvas.drawColor(0x22000000);
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageResource(int resId) {
        imageResource = resId;
        super.setImageResource(resId);
    }
}
