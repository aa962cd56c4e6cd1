/*
 * Renders identity group rows and decides for each item which action views appear. The top divider
 * is removed on the first row only. Only CUSTOM groups get the edit-dependent buttons and a
 * clickable tv_isDefault. Every other type has all three buttons hidden.
 */
package cn.seltarel.venus.qchat.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.IdentifyItemBean

import com.chad.library.adapter.base.BaseQuickAdapter

class StarIdentityGroupsListAdapter(data: List<IdentifyItemBean>) :
    BaseQuickAdapter<IdentifyItemBean, DefaultViewHolder>(R.layout.item_identity_list, data) {

    override fun convert(helper: DefaultViewHolder, item: IdentifyItemBean?) {
        item?.let {
            // setGone shows a view when given true and removes it when given false, so
            // lv_moduleTop is gone only at position 0.
            if (helper.position == 0) {
                helper.setGone(R.id.lv_moduleTop, false)
            } else {
                helper.setGone(R.id.lv_moduleTop, true)
            }
            helper.setText(R.id.identityName, item.name)
            if ("CUSTOM" == item.type) {
                // In edit mode tv_isDefault and tv_delete show and tv_default is hidden; outside
                // edit mode it is the reverse.
                if (item.isEdit) {
                    helper.setGone(R.id.tv_isDefault, true)
                    helper.setGone(R.id.tv_delete, true)
                    helper.setGone(R.id.tv_default, false)
                } else {
                    helper.setGone(R.id.tv_isDefault, false)
                    helper.setGone(R.id.tv_delete, false)
                    helper.setGone(R.id.tv_default, true)

                }
                helper.addOnClickListener(R.id.tv_isDefault)
            } else {
                helper.setGone(R.id.tv_isDefault, false)
                helper.setGone(R.id.tv_delete, false)
                helper.setGone(R.id.tv_default, false)
            }
        }

    }
}
