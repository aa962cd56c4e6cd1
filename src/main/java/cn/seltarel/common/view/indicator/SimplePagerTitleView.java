/*
 * The caller builds the title with a padding and a pixel text size. setNormalColor paints the text
 * at once, since a new title starts unselected; setSelectedColor is only stored until onSelected.
 * Selection changes only the colour, and onLeave and onEnter are empty.
 */
package cn.seltarel.common.view.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A plain tab title of IndicatorHelper: its padding and text size (px) are given; the colour follows selection. */
@SuppressLint("ViewConstructor")
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context, int textPadding, int textSize) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // The same padding on the left and right, none at the top or bottom.
        setPadding(textPadding, 0, textPadding, 0);
        // A size of 0 or less keeps the TextView's default size.
        if (textSize > 0) {
            // Pixel units, so this size is not scaled by the user's font setting.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
