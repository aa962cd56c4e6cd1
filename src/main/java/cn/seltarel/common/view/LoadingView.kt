/*
 * Full-screen-style loading indicator that plays a PAG animation from the assets, fixed at 60dp
 * square and centered. Every constructor runs initView, and callers toggle it with show and hide.
 */
package cn.seltarel.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.ScreenUtils
import cn.seltarel.common.R
import org.libpag.PAGScaleMode
import org.libpag.PAGView

class LoadingView : FrameLayout {
    @JvmField
    var pagView: PAGView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    fun initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this).also {
            // Any children, including the layout just inflated, are removed, so the PAGView added
            // below is the only child.
            if (childCount > 0) {
                removeAllViews()
            }
            pagView = PAGView(it.context).apply {
                layoutParams = LayoutParams(
                    ScreenUtils.dp2px(context, 60f),
                    ScreenUtils.dp2px(context, 60f)
                ).apply {
                    gravity = Gravity.CENTER
                }
                // Loads the animation file bundled in the app's assets.
                setPath("assets://loading.pag")
                scaleMode = PAGScaleMode.Zoom
                setRepeatCount(0)
            }
            addView(pagView)
        }

    }

    /**
     * Safe-call on pagView, so calling it before initView only changes visibility.
     */
    fun show() {
        visibility = VISIBLE
        pagView?.play()

    }

    fun hide() {
        // GONE frees the layout space, and stopping halts frame rendering.
        visibility = GONE
        pagView?.stop()
    }

}
