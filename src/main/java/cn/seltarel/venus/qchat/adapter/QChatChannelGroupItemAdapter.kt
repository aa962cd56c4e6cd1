/*
 * Binds channel groups as collapsible sections, each row showing the group title, an open or close
 * icon taken from isSelect, and a nested list of the group's channels drawn by
 * QChatChannelChildrenItemAdapter. A full bind rebuilds the nested adapter each time. A
 * "NOTIFY_CHILDREN" payload only flips the icon and the nested list's visibility and leaves the
 * child adapter in place. Item clicks on channels are passed to this adapter's
 * onItemClickListener.
 */
package cn.seltarel.venus.qchat.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatChannelListBean
import com.chad.library.adapter.base.BaseQuickAdapter

class QChatChannelGroupItemAdapter(data: List<QChatChannelListBean>) : BaseQuickAdapter<QChatChannelListBean, DefaultViewHolder>(R.layout.adapter_channel_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: QChatChannelListBean?) {
        if (bean != null) {
            helper.setText(R.id.item_group_title, bean.title)
            val imageView = helper.getView<ImageView>(R.id.title_image_icon)
            // isSelect true expands the group with the open icon and a visible nested list, and
            // false collapses it.
            if (bean.isSelect) {
                imageView.setImageResource(R.drawable.open)
                helper.setGone(R.id.rv_list, true)
            } else {
                imageView.setImageResource(R.drawable.close)
                helper.setGone(R.id.rv_list, false)
            }
            // With a null or empty list the nested RecyclerView's adapter is cleared.
            if (bean.list != null && bean.list!!.isNotEmpty()) {
                val rvList = helper.getView<RecyclerView>(R.id.rv_list)
                rvList?.let {
                    // The layout manager is kept when a recycled row is bound again and is created
                    // only the first time.
                    if (it.layoutManager == null) {
                        // nested list must not scroll on its own
                        it.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }

                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                    }
                    // The listener is copied when the row binds, so it must be set on this adapter
                    // before rows are bound. It then receives the child adapter and the child
                    // position.
                    it.adapter = QChatChannelChildrenItemAdapter(bean.list!!).apply {
                        this.onItemClickListener = this@QChatChannelGroupItemAdapter.onItemClickListener
                    }
                }
            } else {
                helper.getView<RecyclerView>(R.id.rv_list)?.adapter = null
            }
        }
    }

    /**
     * Handles partial updates: for each "NOTIFY_CHILDREN" payload it repeats only the expand state
     * from convert, and any other payload is ignored.
     */
    override fun convertPayloads(helper: DefaultViewHolder, bean: QChatChannelListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        if (bean == null) return
        payloads.forEach { any ->
            if (any is String) {
                when (any) {
                    "NOTIFY_CHILDREN" -> {
                        val imageView = helper.getView<ImageView>(R.id.title_image_icon)
                        if (bean.isSelect) {
                            imageView.setImageResource(R.drawable.open)
                            helper.setGone(R.id.rv_list, true)
                        } else {
                            imageView.setImageResource(R.drawable.close)
                            helper.setGone(R.id.rv_list, false)
                        }
                    }
                }
            }
        }
    }
}
