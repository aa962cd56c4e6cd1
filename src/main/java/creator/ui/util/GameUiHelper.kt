/*
 * Helpers shared by the game-creator screens. They close the config and template activities, check
 * whether a role is in the action sequence with a matching serial number, and show a long-press
 * popup with haptic feedback. They also set up a wrapping flex list with dividers, set or clear a
 * TextView's left icon, map a type number to a colour, and re-anchor the dial clear button. Each
 * helper is stateless and reads only the views and managers it is given.
 */
package creator.ui.util

import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.helper.dpToPx
import app.chat.helper.getAppColor
import app.creator.popup.GameOperatorPopup
import app.game.data.GameDataManager
import app.util.ActivityStack
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.module.creator.ui.config.GameConfigActivity
import cn.seltarel.venus.module.creator.ui.template.ChooseGameTemplateActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager

object GameUiHelper {
    /**
     * 关闭栈中的配置页面
     */
    @JvmStatic
    fun finishConfigActivities() {
        // Scans every activity the stack holds and finishes only the config and template screens;
        // every other activity is left open.
        val activities = ActivityStack.getInstance().activities

        for (activity in activities) {
            if (activity is GameConfigActivity || activity is ChooseGameTemplateActivity) activity.finish()
        }
    }

    /**
     * 判断角色是否在列表中且序号一致
     */
    @JvmStatic
    fun isRoleInList(personType: Int, gameRoleInfoBean: GameRoleInfoBean): Boolean {
        var flag = false
        // Membership and position both use the element's equals, so the index found is that of the
        // first equal role.
        val exists = GameDataManager.getActionSequenceRoles(personType)?.contains(gameRoleInfoBean) == true
        val index = GameDataManager.getActionSequenceRoles(personType)?.indexOf(gameRoleInfoBean) ?: 0
        // The result is true only when an equal role exists and that first match also has the same
        // serial_no; a null list gives false.
        if (exists) GameDataManager.getActionSequenceRoles(personType)?.get(index)?.apply {
            if (gameRoleInfoBean.serial_no == serial_no) flag = true
        }
        return flag
    }

    /**
     * 震动反馈并在目标View处弹出操作弹窗
     */
    @JvmStatic
    fun performOperatorAction(
        operatorType: String,
        view: View,
        targetView: View,
        isNarratorParent: Int
    ) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // Haptic feedback comes from the pressed view and the popup uses its context, but the
        // popup is anchored at targetView.
        GameOperatorPopup(operatorType, view.context, isNarratorParent).showAt(targetView)
    }

    /**
     * 添加Divider
     */
    @JvmStatic
    fun setupFlexLayout(recyclerView: RecyclerView, @DrawableRes drawableRes: Int = R.drawable.divider_horizontal): RecyclerView {
        // Each call adds another divider decoration, so calling this twice on one list draws
        // dividers twice.
        recyclerView.addItemDecoration(FlexboxItemDecoration(recyclerView.context).apply {
            setDrawable(ResourcesCompat.getDrawable(recyclerView.context.resources, drawableRes, null))
        })
        // Items run in rows and wrap onto new lines; the same RecyclerView is returned so calls
        // can be chained.
        return recyclerView.apply {
            layoutManager =
                FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        }
    }

    /**
     * 设置左侧图标，clear为true时清除
     */
    @JvmStatic
    fun setLeftDrawable(view: TextView, @DrawableRes drawableRes: Int, clear: Boolean = false) {
        var drawable: Drawable? = null
        if (!clear) {
            view.compoundDrawablePadding = dpToPx(6)
            drawable = ContextCompat.getDrawable(view.context, drawableRes)?.apply {
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
        }
        // Top, right and bottom drawables are always cleared too; the 6dp padding is kept even
        // when clearing.
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 根据类型返回颜色
     */
    @JvmStatic
    fun getTypeDimen(i: Int): Int {
        // Returns a resolved colour int: types 2 to 5 each get their own colour, and any other
        // value, such as 0, 1 or a negative, gets the default.
        return when (i) {
            2 -> getAppColor(R.color.color_ffc600)
            3 -> getAppColor(R.color.color_6672ff)
            4 -> getAppColor(R.color.color_b8b8be)
            5 -> getAppColor(R.color.color_ff6728)
            else -> getAppColor(R.color._00d2ff)
        }
    }

    /**
     * 重新约束清除按钮的左右位置
     */
    @JvmStatic
    fun applyConstraintLayout(csRoot: ConstraintLayout) {
        ConstraintSet().apply {
            clone(csRoot)
            // Sides 6 and 7 are ConstraintSet.START and END; old horizontal links are cleared
            // first so the new ones do not mix with them.
            clear(R.id.dialClear, 6)
            clear(R.id.dialClear, 7)
            // The button's start is tied to the panel's end and its end to the think-time text's
            // start, which places it between the two.
            connect(R.id.dialClear, 6, R.id.llDialPanel, 7)
            connect(R.id.dialClear, 7, R.id.tvThinkTime, 6)
            applyTo(csRoot)
        }
    }
}
