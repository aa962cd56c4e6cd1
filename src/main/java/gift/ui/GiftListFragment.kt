/*
 * Shows the lucky gifts passed in the fragment arguments in a three-column grid, with a hint line
 * above the grid. The data is read once when the view is created and is not fetched over the
 * network. An empty or missing list switches to the error or empty state instead.
 */
package gift.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.StatusView
import app.autoclear.AutoClearValues
import app.chat.helper.createItemDecoration
import app.fragment.BaseListFragment2
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LuckyGiftsBean
import app.ui.binding.GiftListBinding as FragmentCommGiftBinding
import cn.seltarel.venus.my.gift.ui.adapter.LuckyGiftAdapter
import app.widget.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftListFragment : BaseListFragment2<LuckyGiftsBean, BaseViewHolder>() {

    private val mBinding by AutoClearValues.create { FragmentCommGiftBinding.inflate(layoutInflater) }

    override fun createAdapter(): BaseQuickAdapter<LuckyGiftsBean, BaseViewHolder> {
        return LuckyGiftAdapter(ArrayList())
    }

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView(mContext, "暂无幸运礼物", R.drawable.default_view)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createItemDecoration(mContext, 12)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGifts()
    }

    private fun loadGifts() = mBinding.run {
        commGiftHint.text = getString(R.string.lucky_gift_tip)
        // A missing arguments bundle and a missing lucky_gifts key both fall back to an empty
        // list, which leads to onLoadError below.
        val giftsBeans = arguments?.getParcelableArrayList<LuckyGiftsBean>("lucky_gifts")
                ?: ArrayList()
        if (giftsBeans.size > 0) {
            setData(giftsBeans, false, false)
        } else {
            onLoadError()
        }
    }

    /**
     * Left empty because every item comes from the arguments in loadGifts and nothing is loaded
     * page by page.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
    }
}
