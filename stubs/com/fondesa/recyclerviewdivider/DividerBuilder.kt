// Stand-in for RecyclerViewDivider 3.x (com.fondesa.recyclerviewdivider): Context.dividerBuilder() and the builder
// calls the app makes, building an ItemDecoration that spaces (and, unless asSpace, paints) the gaps between items
// of a linear or grid list.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Starts a divider for lists shown in this context. */
fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)

class DividerBuilder(private val context: Context) {
    private var sizePx = 1
    private var colorInt = 0x1F000000
    private var space = false
    private var lastDividerVisible = true
    private var insetStart = 0
    private var insetEnd = 0

    /** Thickness in pixels. */
    fun size(size: Int): DividerBuilder = apply { sizePx = size }

    fun color(color: Int): DividerBuilder = apply { colorInt = color }

    /** Gaps only, nothing painted. */
    fun asSpace(): DividerBuilder = apply { space = true }

    fun hideLastDivider(): DividerBuilder = apply { lastDividerVisible = false }

    /** Pixels left free at the start and end of each painted divider. */
    fun insets(start: Int, end: Int): DividerBuilder = apply {
        insetStart = start
        insetEnd = end
    }

    fun build(): BaseDividerItemDecoration =
        BaseDividerItemDecoration(sizePx, if (space) null else colorInt, lastDividerVisible, insetStart, insetEnd)
}

class BaseDividerItemDecoration internal constructor(
    private val size: Int,
    private val color: Int?,
    private val lastDividerVisible: Boolean,
    private val insetStart: Int,
    private val insetEnd: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color?.let { this.color = it } }

    fun addTo(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(this)
    }

    override fun getItemOffsets(outRect: Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                // Equal gaps between columns and between rows; none on the outer edges.
                val spans = lm.spanCount
                val column = position % spans
                val row = position / spans
                if (lm.orientation == RecyclerView.VERTICAL) {
                    outRect.left = column * size / spans
                    outRect.right = size - (column + 1) * size / spans
                    outRect.top = if (row > 0) size else 0
                } else {
                    outRect.top = column * size / spans
                    outRect.bottom = size - (column + 1) * size / spans
                    outRect.left = if (row > 0) size else 0
                }
            }
            is LinearLayoutManager -> {
                val isLast = position == count - 1
                if (isLast && !lastDividerVisible) return
                if (lm.orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (color == null) return
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        if (lm is GridLayoutManager) return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || (position == count - 1 && !lastDividerVisible)) continue
            if (lm.orientation == RecyclerView.VERTICAL) {
                val top = child.bottom.toFloat()
                c.drawRect((parent.paddingLeft + insetStart).toFloat(), top,
                    (parent.width - parent.paddingRight - insetEnd).toFloat(), top + size, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, (parent.paddingTop + insetStart).toFloat(), left + size,
                    (parent.height - parent.paddingBottom - insetEnd).toFloat(), paint)
            }
        }
    }
}
