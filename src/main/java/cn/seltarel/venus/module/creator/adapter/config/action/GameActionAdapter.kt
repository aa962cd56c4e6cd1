package cn.seltarel.venus.module.creator.adapter.config.action

import android.widget.TextView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

import com.chad.library.adapter.base.BaseQuickAdapter

import app.game.data.GameDataManager

/**
 * 角色操作
 */
class GameActionAdapter(gameRoleInfoList: ArrayList<GameRoleInfoBean>) : BaseQuickAdapter<GameRoleInfoBean, DefaultViewHolder>(R.layout.item_game_action_role, gameRoleInfoList) {

    public override fun convert(helper: DefaultViewHolder, bean: GameRoleInfoBean?) {
        bean ?: return

        helper.getView<TextView>(R.id.action_role_name_tv).run {
            text = bean.role_name
            setBackgroundResource(getIdentityBackground(bean.belong_identity))
        }
        // Taps on the action area go to the adapter's child-click listener, not the item click.
        helper.addOnClickListener(R.id.view_action_area)
    }

    // Background picked by the identity's position in the configured identity list
    fun getIdentityBackground(belongIdentity: String): Int {
        // indexOf gives -1 for a name not in getIdentityNames(), which falls to the else branch. An
        // unknown identity therefore gets the same background as index 0.
        return when (GameDataManager.getIdentityNames().indexOf(belongIdentity)) {
            0 -> R.drawable.bg_role_name_alien
            1 -> R.drawable.bg_role_name_virus
            2 -> R.drawable.bg_role_name_civilian
            3 -> R.drawable.bg_role_name_monster
            else -> R.drawable.bg_role_name_alien
        }
    }
}
