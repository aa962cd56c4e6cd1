/*
 * Binds one permission or privacy setting row inside the nested list built by
 * StarPermissionsListAdapter. listType picks the control: a switch for "permissions" and a check
 * box for "privacy", each ticked from the item's status string. Clicks on either control go to the
 * child-click listener, and those listeners are registered even when the item is null.
 */
package cn.seltarel.venus.qchat.adapter

import android.view.View
import android.widget.CheckBox

import androidx.appcompat.widget.SwitchCompat

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.CategoryItem

import com.chad.library.adapter.base.BaseQuickAdapter

class StarPermissionsItemAdapter(data: List<CategoryItem>, private val listType: String) :
    BaseQuickAdapter<CategoryItem, DefaultViewHolder>(R.layout.item_permission_list, data) {

    override fun convert(helper: DefaultViewHolder, item: CategoryItem?) {
        item?.let {
            if (helper.position == 0) {
                helper.setGone(R.id.lv_moduleTop, false)
            } else {
                helper.setGone(R.id.lv_moduleTop, true)
            }
            helper.setText(R.id.permissionName, item.title)
            helper.setText(R.id.moduleDes, item.desc)
            val rbPermissions = helper.getView<SwitchCompat>(R.id.rb_permissions)
            val rbModuleSet = helper.getView<CheckBox>(R.id.rb_moduleSet)
            // Any other listType changes neither control. Status matching is exact and
            // case-sensitive: "allow" checks the switch and "OPEN" checks the check box. Any other
            // value, null included, leaves the control unchecked.
            when (listType) {
                "permissions" -> {
                    rbModuleSet.visibility = View.GONE
                    rbPermissions.visibility = View.VISIBLE
                    rbPermissions.isChecked = item.status=="allow"
                }
                "privacy" -> {
                    rbPermissions.visibility = View.GONE
                    rbModuleSet.visibility = View.VISIBLE
                    rbModuleSet.isChecked = item.status=="OPEN"
                }
            }
        }
        helper.addOnClickListener(R.id.rb_permissions)
        helper.addOnClickListener(R.id.rb_moduleSet)
    }
}
