/*
 * A MagicIndicator pager item that shows only an image. It uses the selected or the normal
 * drawable depending on whether its page is selected. Each switch runs createIconLayoutParams,
 * which sizes the view to the drawable's intrinsic size with 2 dp side margins and falls back to a
 * 5 dp square when the drawable has no size. The first call creates the layout params, and later
 * calls change the same object in place.
 */
package cn.seltarel.venus.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

import app.chat.helper.dpToPx

import androidx.core.content.ContextCompat

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommonLinearIndicator(context: Context,
                            isOpen: Boolean, @DrawableRes private var selectedRes: Int,
                            @DrawableRes private val normalRes: Int,
                            isLine: Boolean) : CommonPagerTitleView(context) {
    private val iconView: ImageView = ImageView(context).apply {
        // FIT_XY stretches the drawable to the computed params, and isLine only sets the activated
        // state.
        scaleType = ImageView.ScaleType.FIT_XY
        isActivated = isLine
    }
    init {
        // The first call finds no layout params yet, so it creates them, attaches them to the view
        // and hands the same object to setContentView.
        setContentView(iconView, createIconLayoutParams(iconView, isOpen))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // The returned params are not used here; the call matters because it changes the view's
        // existing params and swaps the drawable.
        createIconLayoutParams(iconView, false)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        createIconLayoutParams(iconView, true)
    }

    fun createIconLayoutParams(view: ImageView, isOpen: Boolean): FrameLayout.LayoutParams {
        val iconWidth: Int
        val iconHeight: Int
        val drawable = ContextCompat.getDrawable(context, if (isOpen) selectedRes else normalRes)
        // For example, a 24×8 px drawable gives 24×8 params; a null drawable or a zero size gives
        // a 5 dp square.
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            iconWidth = drawable.intrinsicWidth
            iconHeight = drawable.intrinsicHeight
        } else {
            // fall back to a small square when the drawable has no size
            iconWidth = dpToPx(5)
            iconHeight = iconWidth
        }
        // Reuses the params attached earlier so that the content view keeps the same object.
        val iconInfoLp = (view.layoutParams as? FrameLayout.LayoutParams) ?: run {
            FrameLayout.LayoutParams(iconWidth, iconHeight).also {
                view.layoutParams = it
            }
        }

        iconInfoLp.width = iconWidth
        iconInfoLp.height = iconHeight
        iconInfoLp.leftMargin = dpToPx(2)
        iconInfoLp.rightMargin = iconInfoLp.leftMargin
        view.setImageDrawable(drawable)

        return iconInfoLp
    }
}
