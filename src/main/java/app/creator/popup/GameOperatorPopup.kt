/*
 * A drop-down window with delete and edit actions. Each click builds an event whose type depends
 * on where the popup was opened from, carrying the action string and the id given at construction,
 * and then closes the popup.
 */
package app.creator.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import app.chat.helper.LogUtil
import app.room.data.game.operator.OperatorTag
import app.room.data.game.operator.OperatorType
import app.ui.binding.OperatorRoleBinding as PopupGameDeleteEditBinding

class GameOperatorPopup(
    private val operatorFrom: String,
    context: Context,
    private val playTypeId: Int
) : PopupWindow() {

    private val binding = PopupGameDeleteEditBinding.inflate(LayoutInflater.from(context))

    init {
        setupWindow()
        bindClicks()
    }

    private fun setupWindow() {
        // The window gets an empty, non-null background. Together with the focusable and
        // outside-touchable flags, this lets a touch outside the popup dismiss it.
        setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = binding.root
    }

    fun showAt(anchor: View) {
        // The popup drops below the anchor, then shifts 120 pixels up.
        showAsDropDown(anchor, 0, -120, Gravity.CENTER)
    }

    private fun bindClicks() {
        binding.operatorRoleDeleteTxt.setOnClickListener {
            postOperatorEvent(0)
        }
        binding.operatorRoleEditTxt.setOnClickListener {
            postOperatorEvent(1)
        }
    }

    private fun postOperatorEvent(position: Int) {
        // Position 0 means delete, and any other value means edit.
        val operatorType = if (position == 0) {
            "type_creator_delete"
        } else {
            "type_creator_edit"
        }
        // "popup_operator_role" builds an OperatorTag and "popup_operator_game_history" builds an
        // OperatorType. Any other source gives null, and then nothing is logged.
        val event: Any? = when (operatorFrom) {
            "popup_operator_role" -> OperatorTag(operatorType, playTypeId)
            "popup_operator_game_history" -> OperatorType(operatorType, playTypeId)
            else -> null
        }
        event?.let {
            LogUtil.log(it)
        }
        // Dismissal happens on every click, whether or not an event was built.
        dismiss()
    }

}
