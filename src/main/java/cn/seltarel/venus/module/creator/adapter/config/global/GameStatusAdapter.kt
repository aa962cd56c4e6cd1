/*
 * Lists status configurations by name and text, and keeps GameDataManager's status configs in step
 * with the shown list. Each add, remove or update writes to GameDataManager first, then edits
 * statusList and sends the matching change notice. Updates use the "payloads_refresh_game_state"
 * payload, so only bindStatus reruns for that row.
 */
package cn.seltarel.venus.module.creator.adapter.config.global

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.StatusConfigBean

import com.chad.library.adapter.base.BaseQuickAdapter

import app.game.data.GameDataManager

class GameStatusAdapter(gameStatusConfigList: ArrayList<StatusConfigBean>) : BaseQuickAdapter<StatusConfigBean, DefaultViewHolder>(R.layout.layout_item_game_status, gameStatusConfigList) {

    /**
     * Holds the list handed to the base adapter, and the notify calls below report changes made
     * through it.
     */
    val statusList = gameStatusConfigList

    public override fun convert(helper: DefaultViewHolder, bean: StatusConfigBean?) {
        bindStatus(helper, bean)
        helper.addOnClickListener(R.id.view_delete_status)
    }

    fun bindStatus(helper: DefaultViewHolder, bean: StatusConfigBean?) {
        bean ?: return
        helper.setText(R.id.tv_status_name, bean.status_name)
        helper.setText(R.id.et_status_text, bean.status_text)
    }

    public override fun convertPayloads(helper: DefaultViewHolder, bean: StatusConfigBean?, payloads: List<Any>) {
        super.convertPayloads(helper, bean, payloads)
        for (payload in payloads) {
            when (payload) {
                "payloads_refresh_game_state" -> bindStatus(helper, bean)
            }
        }
    }

    // ----------------- data operation -----------------
    fun removeStatus(idx: Int) {
        // idx serves as both the GameDataManager index and the adapter position, so both lists
        // must keep the same order.
        GameDataManager.removeStatusConfig(idx)
        statusList.removeAt(idx)
        notifyItemRemoved(idx)
    }

    fun addStatus(status: StatusConfigBean) {
        GameDataManager.addStatusConfig(status)
        statusList.add(status)
        // The new item is appended, so its position is the last index; for example, a list of size
        // 3 after adding gives position 2.
        notifyItemInserted(statusList.size - 1)
    }

    fun updateStatus(idx: Int, status: StatusConfigBean) {
        GameDataManager.setStatusConfig(idx, status)
        statusList[idx] = status
        notifyItemChanged(idx, "payloads_refresh_game_state")
    }
}
