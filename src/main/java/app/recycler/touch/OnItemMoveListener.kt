/*
 * Receives the adapter positions of a dragged item and its drop target.
 */
package app.recycler.touch

interface OnItemMoveListener {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
