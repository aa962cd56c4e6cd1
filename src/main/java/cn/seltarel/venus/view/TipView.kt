/*
 * A frame that shows a tip as an icon beside a text. On construction it inflates its own layout
 * into itself, then reads the TipView attributes and pushes the text and icon through
 * setTipAndIcon; the two setters can be called later to change either one.
 */
package cn.seltarel.venus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import cn.seltarel.venus.R

class TipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initAttributes(attrs)
    }

    fun initAttributes(attrs: AttributeSet?) {
        // The layout is attached to this view here, and setTip and setTipAndIcon depend on that
        // because they find their views among its children.
        LayoutInflater.from(context).inflate(R.layout.widget_tip_view, this, true)
        // With null attrs every value falls back to its default, so the tip text is null and the
        // icon is ic_fatal_circle.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TipView)
        // index 0: tip text, index 1: tip icon
        setTipAndIcon(a.getString(0), a.getResourceId(1, R.mipmap.ic_fatal_circle))
        a.recycle()
    }

    fun setTip(value: String?) {
        val mTipTv = findViewById<TextView>(R.id.tv_tips)
        mTipTv.text = value
    }

    fun setTipAndIcon(value: String?, @DrawableRes resId: Int) {
        setTip(value)
        val imageView = findViewById<ImageView>(R.id.iv_tips_icon)
        imageView.setImageResource(resId)
    }
}
