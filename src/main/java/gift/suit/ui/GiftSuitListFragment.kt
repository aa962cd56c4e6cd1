/*
 * Lists the gift suits passed in the fragment arguments in a three-column grid, with no paging
 * because loadData does nothing. Tapping a suit remembers its position and opens
 * GiftSuitDetailActivity with that suit. From onCreateView to onDestroyView the fragment listens
 * on the event bus. A BlacklistEntry marks the remembered suit as completed. A GiftSelection from
 * another sender copies a gift's received count into each suit holding that gift and recomputes
 * the suit's progress tip. Page start and end are tracked as the fragment is shown or hidden.
 */
package gift.suit.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoclear.AutoClearValues
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import app.chat.helper.EventBusHelper
import app.fragment.BaseListFragment2
import app.room.data.GiftSelection
import app.room.data.blacklist.BlacklistEntry
import app.stats.EventTracker
import app.widget.EmptyStateView
import app.ui.StatusView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftGroupBean
import app.ui.binding.GiftListBinding as FragmentCommGiftBinding
import cn.seltarel.venus.my.gift.ui.adapter.GiftSuitAdapter
import cn.seltarel.venus.my.gift.ui.suit.GiftSuitDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @description 个人礼物套装
 */
class GiftSuitListFragment : BaseListFragment2<GiftGroupBean, BaseViewHolder>() {

    private val binding by AutoClearValues { FragmentCommGiftBinding.inflate(layoutInflater) }

    private var viewCache: HashMap<*, *>? = null

    /**
     * Set in onAttach and used only for page tracking; because it is lateinit, reading it before
     * attach throws.
     */
    private lateinit var appCompatActivity: AppCompatActivity

    /**
     * Position of the last opened suit, which onRefreshGiftGetStateEvent updates; it stays 0 until
     * a suit is tapped.
     */
    private var currentPosition: Int = 0

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    private fun loadGiftSuits() {
        val uid = arguments?.getLong("uid")
        val isMyself = arguments?.getBoolean("is_myself")
        // The safe cast turns a missing or mistyped list into an empty one, which goes to
        // onLoadError instead of setData.
        val list = arguments?.getParcelableArrayList<GiftGroupBean>("gift_suit") as? ArrayList<GiftGroupBean> ?: arrayListOf()
        if (list.size > 0) {
            setData(list, false, false)
        } else {
            onLoadError()
        }
        binding.commGiftHint.text = getString(R.string.gift_suit_hint)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        clearViewCache()
    }
    
    override fun loadData(isRefresh: Boolean, page: Int, error: Boolean) {
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        appCompatActivity = activity as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the unregister call in onDestroyView, so bus registration follows the view's
        // lifetime.
        EventBusHelper.register(this)
        return binding.root
    }

    override fun createAdapter(): BaseQuickAdapter<GiftGroupBean, BaseViewHolder> = GiftSuitAdapter(arrayListOf())
    override fun createItemDecoration(): RecyclerView.ItemDecoration = app.chat.helper.createItemDecoration(context!!, 12)
    override fun createEmptyHelper(): StatusView = EmptyStateView(mContext, "暂无礼物套装", R.drawable.ic_empty)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGiftSuits()
        loadFirstPage()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val currentAdapter = this.adapter ?: return
        if (null == view || currentAdapter.data.size == 0) return
        currentPosition = position
        val giftSuit = currentAdapter.data[position]
        if (giftSuit != null) {
            val intent = Intent().apply {
                setClass(view.context, GiftSuitDetailActivity::class.java)
                putExtra("gift_suit_name", giftSuit.name)
                // GiftSuitDetailFragment reads its suit from its arguments under this same key.
                putExtra("gift_suit_info", giftSuit)
            }
            startActivity(intent)
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshGiftGetStateEvent(refreshGift: BlacklistEntry?) {
        refreshGift?.let {
            adapter?.let {
                // Skips the update when the list is now shorter than the remembered position, for
                // example position 5 with 3 items.
                if (currentPosition < it.data.size) {
                    it.data[currentPosition].let {
                        it.complete = true
                        // Type 2 together with complete = true is the combination
                        // GiftSuitDetailFragment shows as completed and not claimable.
                        it.reward?.type = 2
                    }
                    notifyItemChanged(currentPosition)
                }
            }
        }
    }

    
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onUpdateGiftWallEvent(event: GiftSelection?) {
        event?.apply {
            // Events raised by this fragment class itself are skipped.
            if (itemClass == GiftSuitListFragment::class.java) {
                return
            }
            data?.forEachIndexed { index, giftGroupBean ->
                giftGroupBean.group_gifts?.forEach {
                    if (it.id == event.item.id) {
                        it.receive_gift_num = event.item.receive_gift_num
                        //需要更新获得状态
                        updateAmountTip(giftGroupBean, index)
                    }
                }
            }
        }
    }

    private fun updateAmountTip(giftGroupBean: GiftGroupBean, index : Int) {
        try {
            // matches needs the whole tip to be one digit, a slash and one digit. Example: a tip
            // of "1/4" with receive counts 2, 0, 5 and 0 becomes "2/4". A tip like "10/12" stays
            // as it is, though the row is still refreshed. Any exception is printed, and the row
            // is then not refreshed.
            val isMatches = Regex("""\d/\d""").matches(giftGroupBean.amount_tip)
            if (isMatches) {
                giftGroupBean.amount_tip = "${giftGroupBean.group_gifts?.filter {
                    it.receive_gift_num > 0
                }?.size}/${giftGroupBean.group_gifts?.size}"
            }
            notifyItemChanged(index)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Uses the same arguments as trackPageStartSimple in onUserVisible, so each visible period
        // gets an end event.
        EventTracker.trackPageEnd(appCompatActivity, -254, 6)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventTracker.trackPageStartSimple(appCompatActivity, -254, 6)

    }

    /**
     * 清空缓存的View
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
