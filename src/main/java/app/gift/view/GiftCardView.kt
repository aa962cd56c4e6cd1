/*
 * Fills an item view's title, icon, count text and arrow once, when the object is built. Each
 * child view is looked up by id and may be absent, so every step skips missing views. Afterwards
 * the class can only replace the count text or set a click handler on the whole item.
 */
package app.gift.view

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.seltarel.venus.R

class GiftCardView(
    val itemView: View,
    iconRes: Int,
    title: String,
    count: String,
    fontSize: Float,
    isShowArrow: Boolean
) {

    val tvTitle: TextView?
    val ivIcon: ImageView?
    val tvCount: TextView?
    val ivArrow: ImageView?

    init {
        tvTitle = itemView.findViewById(R.id.giftview_title)
        ivIcon = itemView.findViewById(R.id.giftview_icon)
        tvCount = itemView.findViewById(R.id.giftview_count)
        ivArrow = itemView.findViewById(R.id.giftview_arrow)

        tvTitle?.apply {
            setText(title)
            // An empty title hides the title view, so it takes no space in the layout.
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        tvCount?.apply {
            setText(count)
            // A fontSize of 0 keeps the size set by the layout; any other value is applied in dip
            // units.
            if (fontSize != 0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            }
        }
        ivIcon?.apply {
            setImageResource(iconRes)
            // An iconRes of 0 hides the icon. setImageResource is still called with that 0 before
            // the icon is hidden.
            visibility = if (iconRes == 0) View.GONE else View.VISIBLE
        }

        // When there is no arrow, the count's right padding is set to 0 so the text reaches the
        // right edge.
        if (!isShowArrow) {
            tvCount?.apply {
                setPadding(paddingLeft, paddingTop, 0, paddingBottom)
            }
        }
        ivArrow?.apply {
            visibility = if (isShowArrow) View.VISIBLE else View.GONE
        }
    }

    fun setHint(hint: String) {
        tvCount?.setText(hint)
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
