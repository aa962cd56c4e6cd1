/*
 * The colours are resolved from resource ids once, in the constructor; the sizes are in sp. The
 * onSelected and onDeselected callbacks switch colour, size and typeface together. onLeave and
 * onEnter are empty, so nothing blends while the pager is swiped. The constructor ends by applying
 * the deselected style, so a new title starts out unselected.
 */
package cn.seltarel.common.view.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of IndicatorHelper: the selected tab shows in its colour, size and bold, the others in
 * theirs and in the typeface given by setOnDeselected.
 */
@SuppressLint("ViewConstructor")
public class CommonIndicatorTitleView extends AppCompatTextView implements IPagerTitleView {

    private final int mSelectedColor;
    private final int mDeselectedColor;
    private final float mSelectedSize;
    private final float mDeselectedSize;
    /**
     * Typeface.DEFAULT until setOnDeselected is called; the selected style always uses
     * DEFAULT_BOLD.
     */
    private Typeface mDeselectedFont = Typeface.DEFAULT;

    public CommonIndicatorTitleView(Context context, int selectedColorRes, int deselectedColorRes, float selectedSize, float deselectedSize) {
        super(context);
        mSelectedColor = ContextCompat.getColor(context, selectedColorRes);
        mDeselectedColor = ContextCompat.getColor(context, deselectedColorRes);
        mSelectedSize = selectedSize;
        mDeselectedSize = deselectedSize;
        setGravity(Gravity.CENTER);
        setSingleLine();
        // onDeselected ignores the index and count, hence the zeros.
        onDeselected(0, 0);
    }

    public void setOnDeselected(Typeface font) {
        mDeselectedFont = font;
        // Applied right away and kept for every later deselection.
        setTypeface(font);
    }

    public void setTitlePadding(int padding) {
        setPadding(padding, 0, padding, 0);
    }

    public void setTitlePaddingRight(int padding) {
        // Also sets left, top and bottom padding to zero, replacing padding set by
        // setTitlePadding.
        setPadding(0, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // sp units, so the size follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mDeselectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mDeselectedSize);
        setTypeface(mDeselectedFont);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
