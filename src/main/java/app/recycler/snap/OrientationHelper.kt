package app.recycler.snap

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Measures views and free space along one axis of a layout manager. Subclasses fix the axis, so
 * callers never branch on orientation themselves.
 */
internal abstract class OrientationHelper(val layoutManager: RecyclerView.LayoutManager) {

    /**
     * Returns the full length of the view along the nominal orientation of this `OrientationHelper`,
     * including its decorations and margins.
     *
     * @return Length of view along the nominal (vertical/horizontal) orientation of this
     * `OrientationHelper`
     */
    abstract fun getDecoratedMeasurement(view: View): Int

    /**
     * Returns the start padding along the nominal orientation of this `OrientationHelper`.
     */
    abstract fun getStartAfterPadding(): Int

    /**
     * Returns the full dimension along the non-nominal orientation of this `OrientationHelper`
     *
     * @return The full height for horizontal orientations and the full width for vertical orientations
     */
    abstract fun getDecoratedMeasurementInOther(view: View): Int

    /**
     * Returns the full space along the non-nominal orientation of this `OrientationHelper`
     *
     * @return The full height for horizontal orientations and the full width for vertical orientations
     */
    abstract fun getTotalSpaceInOther(): Int

    /**
     * Returns the full space along the nominal orientation of this `OrientationHelper`
     *
     * @return The full height for vertical orientation and full width for horizontal orientation
     */
    abstract fun getTotalSpace(): Int
    /**
     * The factory picks the subclass. Each helper keeps a reference to the given layout manager
     * and reads its current size and padding on every call.
     */
    companion object Factory {
        fun createVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
            return VerticalHelper(layoutManager)
        }

        fun createHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
            return HorizontalHelper(layoutManager)
        }

        @JvmStatic
        fun createForOrientation(
            layoutManager: RecyclerView.LayoutManager,
            orientation: Int
        ): OrientationHelper {
            return createHelper(layoutManager, orientation)
        }

        /**
         * Only RecyclerView.HORIZONTAL and RecyclerView.VERTICAL are accepted; any other value
         * throws IllegalArgumentException.
         */
        private fun createHelper(layoutManager: RecyclerView.LayoutManager, orientation: Int): OrientationHelper {
            return when (orientation) {
                RecyclerView.HORIZONTAL -> createHorizontalHelper(layoutManager)
                RecyclerView.VERTICAL -> createVerticalHelper(layoutManager)

                else -> throw IllegalArgumentException("invalid orientation")
            }
        }

        /**
         * Vertical axis: the main measurements are height and top padding, and the other axis is
         * width.
         */
        internal class VerticalHelper constructor(layoutManager: RecyclerView.LayoutManager) : OrientationHelper(layoutManager) {
            override fun getDecoratedMeasurement(view: View): Int {
                // The view must carry RecyclerView.LayoutParams, or this cast throws.
                val params: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
                // Decorated height already contains the item decoration insets; margins are added
                // on top, e.g. 100 + 8 + 8 = 116.
                return (layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin)
            }

            override fun getDecoratedMeasurementInOther(view: View): Int {
                val params: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
                return (layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin)
            }

            override fun getStartAfterPadding(): Int {
                return layoutManager.getPaddingTop()
            }

            /**
             * Height minus vertical padding, for example 1920 - 24 - 0 = 1896.
             */
            override fun getTotalSpace(): Int {
                return (layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom())
            }

            override fun getTotalSpaceInOther(): Int {
                return (layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight())
            }
        }

        /**
         * Mirror of VerticalHelper, with width as the main axis and height as the other.
         */
        internal class HorizontalHelper constructor(layoutManager: RecyclerView.LayoutManager) : OrientationHelper(layoutManager) {
            override fun getDecoratedMeasurement(view: View): Int {
                val params: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
                return (layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin)
            }

            override fun getDecoratedMeasurementInOther(view: View): Int {
                val params: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
                return (layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin)
            }

            override fun getStartAfterPadding(): Int {
                return layoutManager.getPaddingLeft()
            }

            override fun getTotalSpace(): Int {
                // Width minus horizontal padding, for example 1080 - 16 - 16 = 1048.
                return (layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight())
            }

            override fun getTotalSpaceInOther(): Int {
                return (layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom())
            }
        }
    }
    /**
     * Temporary rectangle that might be used in subclasses
     */
    val mTmpRect: Rect = Rect()
}
