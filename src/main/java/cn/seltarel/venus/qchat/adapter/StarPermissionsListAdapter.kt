/*
 * Renders each permission category as a title above a nested list that does not scroll.
 * StarPermissionsItemAdapter draws the nested rows with the same listType. A new inner adapter is
 * built on every bind and is given this adapter's child-click listener. Taps on inner switches and
 * check boxes therefore reach the outer listener, which receives the inner adapter and the
 * position within the nested list.
 */
package cn.seltarel.venus.qchat.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.Category

import com.chad.library.adapter.base.BaseQuickAdapter

class StarPermissionsListAdapter(data: List<Category>, private val listType: String) :
    BaseQuickAdapter<Category, DefaultViewHolder>(R.layout.item_nice_detail, data) {

    override fun convert(helper: DefaultViewHolder, category: Category?) {
        category?.let {
            helper.setText(R.id.permissionNameTitle, category.title)
            if (!category.items.isNullOrEmpty()) {
                val mRecyclerView = helper.getView<RecyclerView>(R.id.permissionList)
                mRecyclerView?.let { recycler->
                    if (recycler.layoutManager==null){
                        // The nested list never scrolls on its own
                        recycler.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }

                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                    }
                    val permissionListItemAdapter = StarPermissionsItemAdapter(category.items, listType)
                    // The listener is copied when the row is bound, so it has to be set on this
                    // adapter before rows are bound to take effect.
                    permissionListItemAdapter.onItemChildClickListener = onItemChildClickListener
                    recycler.adapter = permissionListItemAdapter

                }

            }
        }
    }
}
