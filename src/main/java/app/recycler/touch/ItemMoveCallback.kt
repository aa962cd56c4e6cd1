/*
 * Lets ItemTouchHelper drag items within a RecyclerView and forwards each accepted move to an
 * OnItemMoveListener. Swiping is disabled.
 */
package app.recycler.touch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemMoveCallback(private val listener: OnItemMoveListener?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val layoutManager = recyclerView.layoutManager
        // 如果是网格状，支持上下左右拖动
        val dragFlags = if (layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            // 列表只支持上下拖动
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // The swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Items of different view types refuse to swap.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        // The move is accepted even when the listener is null. Changing the adapter data is left
        // to the listener.
        listener?.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

}
