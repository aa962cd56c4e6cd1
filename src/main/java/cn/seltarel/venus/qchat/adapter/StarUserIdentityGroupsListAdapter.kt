/*
 * Binds server roles into the same row layout as the notice list. Each row shows the role's name
 * and ticks its check box from isCheck. Check box taps go to the child-click listener.
 */
package cn.seltarel.venus.qchat.adapter

import android.widget.CheckBox

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ServerRoleBean

import com.chad.library.adapter.base.BaseQuickAdapter

class StarUserIdentityGroupsListAdapter(data: List<ServerRoleBean>) :
    BaseQuickAdapter<ServerRoleBean, DefaultViewHolder>(R.layout.item_star_nice_list, data) {

    override fun convert(helper: DefaultViewHolder, item: ServerRoleBean?) {
        item?.let {
            helper.setText(R.id.moduleName, item.name)
            (helper.getView<CheckBox>(R.id.rb_moduleSet)).isChecked= item.isCheck

            helper.addOnClickListener(R.id.rb_moduleSet)
        }

    }
}
