/*
 * Smoothly scrolls a RecyclerView by the offset that a ViewPagerLayoutManager reports for a
 * position.
 */
package app.recycler.snap

import androidx.recyclerview.widget.RecyclerView
import cn.seltarel.venus.view.recycler.nice.ViewPagerLayoutManager

internal object SnapScroller {
    @JvmStatic
    fun smoothScrollByOffset(
        recyclerView: RecyclerView,
        viewPagerLayoutManager: ViewPagerLayoutManager,
        position: Int
    ) {
        val distance: Int = viewPagerLayoutManager.getOffsetToPosition(position)
        // Only one axis gets the distance, and any direction other than VERTICAL scrolls
        // horizontally.
        if (viewPagerLayoutManager.getDirection() == RecyclerView.VERTICAL) recyclerView.smoothScrollBy(0, distance) else recyclerView.smoothScrollBy(
            distance,
            0
        )
    }
}
