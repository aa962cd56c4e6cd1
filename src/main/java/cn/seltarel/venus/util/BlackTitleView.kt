/*
 * Builds a pill-shaped tab title for a magicindicator navigator. The basic constructor inflates
 * view_black_title into this view with 10 dp of right padding. The full constructor chains to it,
 * then sets the text, size, boldness and colour, and picks a background once from itemSelected.
 * onSelected and onDeselected only switch the view's selected state.
 */
package cn.seltarel.venus.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ScreenUtils
import cn.seltarel.venus.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class BlackTitleView : CommonPagerTitleView {
    constructor(context: Context) : super(context) {
        val padding = ScreenUtils.dp2px(context, 10F)
        val view = View.inflate(context, R.layout.view_black_title, this)
        view.setPadding(0, 0, padding, 0)
    }

    constructor(
        context: Context,
        text: String,
        selectedFontBold: Boolean,
        selectedBackground: Boolean,
        textColor: Int,
        itemSelected: Boolean,
        textsize: Float
    ) : this(context) {
        val frame_title = findViewById<FrameLayout>(R.id.frame_title)
        // Unselected items get the f4f4f4 shape; selected items get ffbe46 when selectedBackground
        // is true and 0fcb99 otherwise.
        frame_title.setBackgroundResource(
            if (!itemSelected) R.drawable.shape_f4f4f4_radius20 else if (selectedBackground) R.drawable.shape_ffbe46_radius20 else R.drawable.shape_0fcb99_radius20
        )
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = text
        // A value of 0 keeps the size from the layout; any other value is applied in dp.
        if (textsize != 0F) tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize)
        val tp = tv_title.paint //获得画笔对象
        tp.isFakeBoldText = selectedFontBold //设置粗体
        // textColor is a colour resource id, and 0 keeps the colour from the layout.
        if (textColor != 0) tv_title.setTextColor(ContextCompat.getColor(tv_title.context, textColor))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // setSelected also passes the state down to the inflated children, so state-based
        // drawables in the layout can follow it.
        isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isSelected = false
    }
}
