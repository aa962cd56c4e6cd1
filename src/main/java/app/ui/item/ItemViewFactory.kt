/*
 * Finds a ConstraintLayout by id inside a given view and wraps it in a GiftCardView, resolving the
 * title from a string resource.
 */
package app.ui.item

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.helper.getResString
import app.gift.view.GiftCardView

fun createItem(view: View, layoutId: Int, titleRes: Int, hintText: String = ""):GiftCardView {
    return view.findViewById<ConstraintLayout>(layoutId).let {
        GiftCardView(it,
            0,
            getResString(titleRes),
            hintText,
            0f,
            true)
    }
}
