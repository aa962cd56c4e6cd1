/*
 * Renders the game result list. Each WinBean supplies a seat number, a nickname, an avatar and up
 * to two role badges, one for role and one for fake_role, each tinted by BloodIconIds.iconTwoAt
 * with that role's index.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.blood.BloodIconIds
import app.chat.helper.createAvatarParams
import app.image.GlobalConfig
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.WinBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 游戏获胜展示
 */
class WinAdapter(wins: List<WinBean>) :
    BaseQuickAdapter<WinBean, BaseViewHolder>(R.layout.item_blood_win, wins) {

    override fun convert(helper: BaseViewHolder, item: WinBean) {
        val seat = item.seat
        val user = seat.user
        helper.getView<TextView>(R.id.serial_number_tv).text = seat.index.toString()
        helper.getView<TextView>(R.id.name_tv).text = user?.nick.orEmpty()

        helper.getView<ImageView>(R.id.iv_head).run {
            //没有用户时显示默认头像
            if (user?.uid == null || user.uid == 0L) {
                setImageResource(R.drawable.ic_blood_standby_daniel_blade)
            } else {
                GlobalConfig.getInstance()
                    .loadUrlWithOptions(mContext, this, user.avatar, createAvatarParams())
            }
        }
        val role = item.role
        helper.getView<TextView>(R.id.tvRoleName).run {
            // The badge is shown only when the role name is non-empty, which also means role and
            // role.role are non-null at the dereferences below.
            val noneRoleBg = role?.role?.name.isNullOrEmpty()
            visibility = if (noneRoleBg) View.GONE else View.VISIBLE
            text = if (noneRoleBg) "" else role?.role?.name
            // Background resource 0 removes any badge background left over from a recycled row.
            setBackgroundResource(
                if (noneRoleBg) 0 else BloodIconIds.iconTwoAt(
                    role!!.role!!.index
                )
            )
        }

        helper.getView<TextView>(R.id.tv_fake_role_name).run {
            // The fake-role badge follows the same rule: it is hidden with an empty or missing
            // fake_role name and otherwise takes its background from fake_role.index.
            val noneFake1LeveRoleBg = role?.fake_role?.name.isNullOrEmpty()
            visibility = if (noneFake1LeveRoleBg) View.GONE else View.VISIBLE
            text = if (noneFake1LeveRoleBg) "" else role?.fake_role?.name
            setBackgroundResource(
                if (noneFake1LeveRoleBg) 0 else BloodIconIds.iconTwoAt(
                    role!!.fake_role!!.index
                )
            )
        }
    }
}
