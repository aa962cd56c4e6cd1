/*
 * Binds each notice bean to an item_star_nice_list row. The row shows the bean's title and ticks
 * its check box from isCheck. Taps on the check box reach the owner through the adapter's
 * child-click listener.
 */
package cn.seltarel.venus.qchat.adapter

import android.widget.CheckBox

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarChannelNoticeBean

import com.chad.library.adapter.base.BaseQuickAdapter

class StarChannelNoticeListAdapter(data: List<QChatStarChannelNoticeBean>) :
    BaseQuickAdapter<QChatStarChannelNoticeBean, DefaultViewHolder>(R.layout.item_star_nice_list, data) {

    override fun convert(helper: DefaultViewHolder, item: QChatStarChannelNoticeBean?) {
        item?.let {
            helper.setText(R.id.moduleName, item.title)
            (helper.getView<CheckBox>(R.id.rb_moduleSet)).isChecked= item.isCheck

            helper.addOnClickListener(R.id.rb_moduleSet)
        }

    }
}
