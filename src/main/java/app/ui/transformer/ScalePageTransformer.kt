/*
 * Page transformer that shrinks pages down to minScale as they leave the centre and draws the
 * centred page above its neighbours.
 */
package app.ui.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer(private val minScale: Float) : ViewPager2.PageTransformer {
    // curPos:-1 为完全左滑(少于-1 的时候，跟坐滑完全为-1 时一样)
    // curPos: 0 为页面停留在正中央
    // curPos: 1 为完全向右滑(大于1 的时候，跟向右滑完全为1 时一样)
    private val pivotRatio = 0.5f

    override fun transformPage(view: View, position: Float) {
        // Pages farther from the centre get lower elevation, which puts the current page on top.
        view.elevation = -abs(position)

        val width: Int = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (width / 2).toFloat()

        when {
            position < -1 -> {
                view.scaleX = minScale
                view.scaleY = minScale
                view.pivotX = width.toFloat()
            }
            position <= 1 -> {
                if (position < 0) {
                    // For example, minScale 0.8 at position -0.5 gives scale 0.9 and pivotX at
                    // 0.75 of the width, so the page shrinks toward its right edge.
                    val scale = (1f - minScale) * (position + 1f) + minScale
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = width * (pivotRatio + (pivotRatio * -position))
                } else {
                    val scale = (1f - minScale) * (1f - position) + minScale
                    view.scaleX = scale
                    view.scaleY = scale
                    // Mirror of the left side: the pivot moves from the centre at 0 to the left
                    // edge at 1.
                    view.pivotX = width * ((1f - position) * pivotRatio)
                }
            }
            else -> {
                view.pivotX = 0f
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }
}
