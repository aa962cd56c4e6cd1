/*
 * A MagicIndicator tab that shows a text title with an indicator under it. Its title color comes
 * from a ColorStateList keyed on the selected state. The text size is blended between the two
 * sizes as a page enters or leaves. onSelected and onDeselected set isSelected and then show or
 * hide the indicator. The binding is inflated lazily on first use, which is the applyTextColors
 * call in init, and is only attached by setContentView.
 */
package cn.seltarel.venus.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.annotation.Px

import app.ui.binding.IndicatorTitleBinding

import androidx.core.content.ContextCompat

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommonTitleIndicator(
    context: Context,
    val title: String,
    @ColorRes var selectedColor: Int,
    @ColorRes var unSelectedColor: Int,
    private val selectedTextSize: Float,
    private val unSelectedTextSize: Float,
    private val titleHeight: Int,
    @Px
    private val paddingStart: Int,
    @Px
    private val paddingEnd: Int
) : CommonPagerTitleView(context) {

    private val mIndicatorBinding: IndicatorTitleBinding by lazy {
        // Inflated against this view without attaching it, so its root carries layout params for
        // the later setContentView.
        IndicatorTitleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        applyTextColors()
        with(mIndicatorBinding) {
            titleText.run {
                text = title
                // Relies on the inflated title having layout params, which come from inflating
                // against a parent.
                layoutParams.height = titleHeight
            }
            root.setPadding(paddingStart, 0, paddingEnd, 0)
        }
        setContentView(mIndicatorBinding.root)
    }

    fun applyTextColors() {
        val colors = intArrayOf(ContextCompat.getColor(context, selectedColor), ContextCompat.getColor(context, unSelectedColor))
        // Order matters: the selected state is matched first, and the empty state matches
        // anything, so every other state gets the unselected color.
        mIndicatorBinding.titleText.setTextColor(ColorStateList(arrayOf(SELECTED_STATE, EMPTY_STATE), colors))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isSelected) {
            // A tab that is already selected when it is attached shows its indicator in a later
            // message, not during the attach call.
            post(showIndicatorRunnable)
        }
    }

    /**
     * This property and showIndicatorAction are set up after the init block has run, so init must
     * not use either.
     */
    private val showIndicatorRunnable = Runnable { mIndicatorBinding.indicatorView.visibility = VISIBLE }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isSelected = false
        updateIndicatorVisibility()
    }

    // grows the title from the unselected to the selected text size
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // With sizes 14 and 18 and enterPercent 0.5, this gives 14 + 4 × 0.5 = 16 sp.
        mIndicatorBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectedTextSize + (selectedTextSize - unSelectedTextSize) * enterPercent)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        isSelected = true
        updateIndicatorVisibility()
    }

    fun updateIndicatorVisibility() = this.run { if (isSelected) showIndicatorAction() else mIndicatorBinding.indicatorView.visibility = GONE }

    private val showIndicatorAction: () -> Unit = { mIndicatorBinding.indicatorView.visibility = VISIBLE }

    // shrinks the title from the selected to the unselected text size
    override fun onLeave(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, enterPercent, leftToRight)
        // With sizes 18 and 14 and a leave fraction of 0.5, this gives 18 − 4 × 0.5 = 16 sp,
        // shrinking toward the unselected size.
        mIndicatorBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize - (selectedTextSize - unSelectedTextSize) * enterPercent)
    }

    companion object {
        /**
         * An empty state set matches every state, so it acts as the fallback entry.
         */
        private val EMPTY_STATE = IntArray(0)
        private val SELECTED_STATE = intArrayOf(android.R.attr.state_selected)
    }
}
