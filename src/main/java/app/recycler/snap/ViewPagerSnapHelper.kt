/*
 * Snaps a RecyclerView that uses a ViewPagerLayoutManager to whole pages after drags and flings.
 * attachToRecyclerView registers the scroll listener, installs this object as the fling listener
 * and then snaps once; detachFromRecyclerView removes both listeners. A fling is turned into a
 * page offset from the Scroller's projected distance and passed to SnapScroller. A drag that ends
 * in the idle state is aligned by snapToTarget. The snapPending flag is shared by snapToTarget and
 * the scroll listener, and it stops the snap's own scroll from starting another snap.
 */
package app.recycler.snap

import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import cn.seltarel.venus.view.recycler.nice.ViewPagerLayoutManager
import kotlin.math.abs

internal open class ViewPagerSnapHelper : RecyclerView.OnFlingListener() {
    var recyclerView: RecyclerView? = null

    private var snapPending = false
    var scroller: Scroller? = null
    open fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Attaching the same view again does nothing, and the old view is detached before the new
        // one is stored.
        if (this.recyclerView === recyclerView) return
        if (this.recyclerView != null) {
            detachFromRecyclerView()
        }
        this.recyclerView = recyclerView
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            // With any other layout manager the view is stored, but no listener is registered and
            // no snap is made.
            if (layoutManager !is ViewPagerLayoutManager) return
            setupRecyclerView()
            scroller = Scroller(recyclerView.context, DecelerateInterpolator())
            // The first snap aligns the starting position and reports the current page.
            snapToTarget(layoutManager, layoutManager.pageListener)
        }
    }

    private fun setupRecyclerView() { // add listener
        // Precondition: no other fling listener may already be set on the view.
        if (recyclerView!!.onFlingListener != null) throw IllegalStateException("An instance of OnFlingListener already set.")
        recyclerView!!.addOnScrollListener(scrollListener)
        recyclerView!!.onFlingListener = this
    }

    open fun detachFromRecyclerView() { // clear
        recyclerView!!.removeOnScrollListener(scrollListener)
        recyclerView!!.onFlingListener = null
    }

    private fun snapToTarget(viewPagerLayoutManager: ViewPagerLayoutManager, pageListener: ViewPagerLayoutManager.PageListener?) {
        val distanceToBottom = viewPagerLayoutManager.getOffsetToTarget()
        // A nonzero distance starts a smooth scroll, and that scroll later reaches idle, where the
        // listener clears snapPending. A distance of 0 starts no scroll, so the flag is cleared at
        // once.
        if (distanceToBottom != 0) if (viewPagerLayoutManager.getDirection() == RecyclerView.VERTICAL) recyclerView!!.smoothScrollBy(0, distanceToBottom) else recyclerView!!.smoothScrollBy(
            distanceToBottom,
            0
        ) else {
            snapPending = false
        }
        // The page is reported even when no scroll is needed.
        pageListener?.onPageSelected(viewPagerLayoutManager.getPageIndex())
    }

    // view pager控件滑动事件
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        var scrolled: Boolean = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val viewPagerLayoutManager = recyclerView.layoutManager as ViewPagerLayoutManager?
            val pageListener = viewPagerLayoutManager!!.pageListener
            pageListener?.onScrollStateChanged(newState)
            when (newState) {
                // The snap runs only if real movement happened since the last idle. This keeps an
                // idle state with no movement from snapping.
                RecyclerView.SCROLL_STATE_IDLE -> if (scrolled) {
                    scrolled = false
                    // The first idle after a drag snaps. The idle that ends the snap's own scroll
                    // only resets the flag, which prevents an endless snap loop.
                    if (!snapPending) {
                        snapPending = true
                        snapToTarget(viewPagerLayoutManager, pageListener)
                    } else {
                        snapPending = false
                    }
                }
            }
        }

        // view pager控件滑动事件
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx != 0 || dy != 0) scrolled = true
        }
    }

    // view pager控件fling事件
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val recyclerView = recyclerView!!
        val viewPagerLayoutManager = recyclerView.layoutManager as ViewPagerLayoutManager? ?: return false
        if (recyclerView.adapter == null) return false
        // When looping is off, a fling at the first or last position returns false, so
        // RecyclerView handles it with its default behaviour.
        if (!viewPagerLayoutManager.isLoop() && (viewPagerLayoutManager.currentPosition == viewPagerLayoutManager.getFirstPosition()
                    || viewPagerLayoutManager.currentPosition == viewPagerLayoutManager.getLastPosition())
        ) {
            return false
        }
        val minFlingVelocity = recyclerView.minFlingVelocity
        // The Scroller is only used to project a final distance, starting from 0 with unbounded
        // limits.
        scroller!!.fling(0, 0, velocityX, velocityY, Int.Companion.MIN_VALUE, Int.Companion.MAX_VALUE, Int.Companion.MIN_VALUE, Int.Companion.MAX_VALUE)
        if (viewPagerLayoutManager.orientation == RecyclerView.VERTICAL && abs(velocityY) > minFlingVelocity) {
            val offset = viewPagerLayoutManager.getPageOffset()
            // For example, if finalY / pageSpacing / getPageSize() is 2.7, toInt gives 2. With a
            // page offset of 5, dis is 7, or -7 in a reversed layout.
            val flingCount = (scroller!!.finalY / viewPagerLayoutManager.pageSpacing / viewPagerLayoutManager.getPageSize()).toInt()
            val dis = if (viewPagerLayoutManager.isReverseLayout()) -offset - flingCount else offset + flingCount
            SnapScroller.smoothScrollByOffset(recyclerView, viewPagerLayoutManager, dis)
            return true
        }
        if (viewPagerLayoutManager.orientation == RecyclerView.HORIZONTAL && abs(velocityX) > minFlingVelocity) {
            val offset = viewPagerLayoutManager.getPageOffset()
            val flingCount = (scroller!!.finalX / viewPagerLayoutManager.pageSpacing / viewPagerLayoutManager.getPageSize()).toInt()
            val dis = if (viewPagerLayoutManager.isReverseLayout()) -offset - flingCount else offset + flingCount
            SnapScroller.smoothScrollByOffset(recyclerView, viewPagerLayoutManager, dis)
            return true
        }
        // A fling slower than minFlingVelocity is still consumed, so RecyclerView does not start
        // its own fling.
        return true
    }
}
