// Stand-in for RecyclerViewDivider 3.x (com.fondesa.recyclerviewdivider): Context.dividerBuilder() and the builder
// calls the app makes, building an ItemDecoration that spaces (and, unless asSpace, paints) the gaps between items
// of a linear or grid list.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Starts a divider for lists shown in this context. */
fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)

class DividerBuilder(private val context: Context) {
    private var sizePx = 1
    private var colorInt = 0x1F000000
    private var space = false
    // The last divider shows unless hideLastDivider is called, while RecyclerViewDivider 3.x hides
    // it unless showLastDivider is called.
    private var lastDividerVisible = true
    private var insetStart = 0
    private var insetEnd = 0
    private var sideDividers = false
    private var drawable: Drawable? = null

    /** Thickness in pixels. */
    fun size(size: Int): DividerBuilder = apply { sizePx = size }

    /** Thickness in the given TypedValue unit (e.g. COMPLEX_UNIT_DIP). */
    fun size(size: Int, unit: Int): DividerBuilder = apply {
        sizePx = TypedValue.applyDimension(unit, size.toFloat(), context.resources.displayMetrics).toInt()
    }

    /** Paints each divider with this drawable; its height is the thickness. */
    fun drawable(drawableRes: Int): DividerBuilder = apply {
        drawable = ContextCompat.getDrawable(context, drawableRes)
        drawable?.intrinsicHeight?.takeIf { it > 0 }?.let { sizePx = it }
    }

    fun showLastDivider(): DividerBuilder = apply { lastDividerVisible = true }

    /** Also leaves a gap on both outer sides of each item. */
    fun showSideDividers(): DividerBuilder = apply { sideDividers = true }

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
        BaseDividerItemDecoration(sizePx, if (space) null else colorInt, lastDividerVisible, insetStart, insetEnd,
            sideDividers, if (space) null else drawable)
}

class BaseDividerItemDecoration internal constructor(
    private val size: Int,
    private val color: Int?,
    private val lastDividerVisible: Boolean,
    private val insetStart: Int,
    private val insetEnd: Int,
    private val sideDividers: Boolean = false,
    private val drawable: Drawable? = null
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
                if (sideDividers) {
                    if (lm.orientation == RecyclerView.VERTICAL) outRect.set(size, 0, size, 0) else outRect.set(0, size, 0, size)
                }
                if (isLast && !lastDividerVisible) return
                if (lm.orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (color == null && drawable == null) return
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        // Grids get their gaps from getItemOffsets, but nothing is painted in them and their
        // offsets ignore showSideDividers and hideLastDivider, unlike RecyclerViewDivider, which
        // also paints grid dividers.
        if (lm is GridLayoutManager) return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || (position == count - 1 && !lastDividerVisible)) continue
            val d = drawable
            if (d != null) {
                if (lm.orientation == RecyclerView.VERTICAL) {
                    d.setBounds(parent.paddingLeft + insetStart, child.bottom, parent.width - parent.paddingRight - insetEnd, child.bottom + size)
                } else {
                    d.setBounds(child.right, parent.paddingTop + insetStart, child.right + size, parent.height - parent.paddingBottom - insetEnd)
                }
                d.draw(c)
            } else if (lm.orientation == RecyclerView.VERTICAL) {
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
