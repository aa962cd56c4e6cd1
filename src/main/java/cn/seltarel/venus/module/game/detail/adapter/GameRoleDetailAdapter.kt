/*
 * Binds one game role to each list row. The adapter takes the role list at construction. For each
 * non-null bean, it loads the role icon through GlobalConfig, sets the name, and fills the camp
 * and skill lines from string-resource format templates.
 */
package cn.seltarel.venus.module.game.detail.adapter

import android.text.TextUtils
import android.widget.TextView
import app.chat.helper.getResString
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

class GameRoleDetailAdapter(gameRoleInfoArray: ArrayList<GameRoleInfoBean>) :
    BaseQuickAdapter<GameRoleInfoBean, DefaultViewHolder>(
        R.layout.item_game_role_detail, gameRoleInfoArray
    ) {

    override fun convert(
            helper: DefaultViewHolder,
            bean: GameRoleInfoBean?,
    ) {
        // A null bean skips all binding, so the row's views are left untouched.
        bean?.let {
            val image = helper.getView<RoundedImageView>(R.id.iv_role_head)
            GlobalConfig.getInstance().loadUrlDefault(
                image.context,
                image,
                bean.role_icon
            )
            helper.setText(R.id.tv_role_name, bean.role_name)

            // Only the exact value "GOOD" picks the good-camp label. Any other value, including
            // null, picks the evil-camp label.
            val isGood = TextUtils.equals(bean.camp_label_enum, "GOOD")
            val text = helper.getView<TextView>(R.id.tv_role_camp)
            // The role_camp format takes two arguments, in order: the chosen camp label, then
            // belong_identity.
            text.text = text.context.getString(
                R.string.role_camp,
                getResString(
                    if (isGood) R.string.good_camp else R.string.evil_camp
                ), bean.belong_identity
            )

            val view = helper.getView<TextView>(R.id.tv_role_skill)
            view.text = view.context.getString(R.string.role_skill, bean.skill_desc)
        }
    }
}
