/*
 * Shows a user's received gifts in a three-column grid. The list comes only from the fragment
 * arguments, because loadData does nothing. When the user is viewing someone else's gifts, tapping
 * a gift opens a dialog, and confirming it sends one of that gift to uid. Sending raises the local
 * count and posts a GiftSelection on EventBus so other subscribers can update the same gift. The
 * fragment registers with EventBus in onViewCreated and unregisters in onDestroyView.
 */
package app.gift.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.autoclear.AutoClearValues
import app.chat.helper.createItemDecoration
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.GiftDialog
import app.contract.dialog.RechargeDialog
import app.fragment.BaseListFragment2
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.room.data.GiftSelection
import app.room.data.GiftSender
import app.stats.EventTracker
import app.toast.ToastUtils
import app.ui.StatusView
import app.util.JsonBuilder
import app.widget.EmptyStateView
import cn.seltarel.common.dialog.manager.DialogManager
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftItemBean
import cn.seltarel.venus.bean.WalletBean
import app.ui.binding.GiftListBinding as FragmentCommGiftBinding
import cn.seltarel.venus.my.GiftShowAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Desc 展示个人获得到的礼物
 */
class GiftListFragment : BaseListFragment2<GiftItemBean, BaseViewHolder>() {

    /**
     * When true, the user is viewing their own gifts and tapping a gift does nothing.
     */
    var isMyself: Boolean = false
    private val mBinding: FragmentCommGiftBinding by AutoClearValues.create { FragmentCommGiftBinding.inflate(layoutInflater) }

    /**
     * The id of the user who receives sent gifts. It is 0 when the argument is missing.
     */
    private var uid: Long = 0L
    /**
     * Set in onAttach and used for event tracking, so it is only valid while the fragment is
     * attached.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    private var giftList: ArrayList<GiftItemBean> = arrayListOf()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    private fun loadArguments() {

        uid = arguments?.getLong("uid") ?: 0
        isMyself = arguments?.getBoolean("is_myself") ?: false
        giftList = arguments?.getParcelableArrayList<GiftItemBean>("gift_list") ?: arrayListOf()
        // A missing or empty list goes to onLoadError instead of setData.
        if (giftList.size > 0) {
            setData(giftList, false, false)
        } else {
            onLoadError()
        }

        mBinding.commGiftHint.text = getString(R.string.gift_description)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here balances the register call in onViewCreated, so a recreated view can
        // register again without error.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册EventBus
        EventBus.getDefault().register(this)
        // The arguments must be loaded before loadFirstPage, because loadData fetches nothing.
        loadArguments()
        loadFirstPage()
    }

    private fun onGiveGift(position: Int) {
        var item = getItem(position)
        if (item != null) {
            // Viewers of their own gifts return before tracking or opening a dialog.
            if (isMyself) return
            EventTracker.trackClickWithArgs(appCompatActivity, -104, 24, JsonBuilder.create().put("gift_id", item.id).json.toString())
            var isSend: Boolean = item.can_give
            // The elvis operator applies only to forbidden_give_tip. When isSend is true,
            // give_dialog_tip is used as it is.
            var content = if (isSend) item.give_dialog_tip else item.forbidden_give_tip ?: ""
            val title = getString(if (isSend) R.string.label_ok else R.string.label_i_know)
            val extra = if (isSend) getString(R.string.gift_dialog_hint) else ""

            var dialog = GiftDialog.newInstance(childFragmentManager, content, subTitle = extra, imageUrl = item.icon, confirmText = title, key = isSend)
            dialog.setListener(object : DefaultDialogCallback() {
                override fun onClose() {
                    super.onClose()
                }

                override fun onAction() {
                    super.onAction()
                    // Confirming the dialog sends the gift at the position that was tapped.
                    sendGift(item, position)
                }

            })
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view?.id) {
            // The root, the image and the tag button all lead to the same dialog.
            R.id.cs_root, R.id.giftImage, R.id.tagBtn -> {
                onGiveGift(position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: GiftSelection?) {
        if (event == null) return
        // Events posted by this class are skipped, because sendGift has already changed its own
        // item.
        if (event.itemClass == GiftListFragment::class.java) {
            return
        }
        var index = 0
        // Every item with a matching id copies the new count. The running index gives its
        // position, so a match at index 2 refreshes item 2.
        getData()?.forEach {
            if (it.id == event.item.id) {
                it.receive_gift_num = event.item.receive_gift_num
                notifyItemChanged(index)
            }
            index++
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventTracker.trackPageEnd(appCompatActivity, -253, 6)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventTracker.trackPageStartSimple(appCompatActivity, -253, 6)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws if the host activity is not an AppCompatActivity.
        appCompatActivity = activity as AppCompatActivity
    }

    override fun createAdapter(): BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
        return GiftShowAdapter(arrayListOf())
    }

    override fun loadData(refresh: Boolean, page: Int, autoSetData: Boolean) {
    }

    override fun createEmptyHelper(): StatusView? {
        return EmptyStateView(mContext, "暂无礼物数据", R.drawable.ic_gift_none)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // The !! requires the fragment to be attached when the decoration is created.
        return createItemDecoration(context!!, 12)
    }

    private fun sendGift(item: GiftItemBean, index: Int) {
        // Sends a quantity of 1 of item.id to uid in the "CHAT" context. On success it updates the
        // list item and the wallet balance.
        GiftSender.send(mContext, this, 0L, "CHAT", item.id, 1, uid, 0L, object : ResultCallback2<WalletBean?>() {
            override fun onSuccess(walletBean: WalletBean?) {
                ToastUtils.showToast(mContext, "")
                // This is computed before the increment, so it is true only for the first receipt:
                // a count of 0 gives true and then becomes 1.
                var isReceiveEnable: Boolean = item.receive_gift_num == 0
                item.receive_gift_num += 1
                // Tagging the event with this class lets onMainEvent in this fragment ignore it.
                EventBus.getDefault().post(GiftSelection(item, isReceiveEnable, this@GiftListFragment.javaClass))

                notifyItemChanged(index)
                walletBean?.apply {
                    // When the response has a wallet, its diamond value replaces the stored
                    // balance.
                    AccountManager.setDiamond(diamond)
                }
            }

            override fun onError(errInfo: ApiException?) {
                if (errInfo == null) {
                    ToastUtils.showToast(mContext, "")
                } else {
                    // Error code 6600 shows the tip_no_money toast and opens RechargeDialog. Any
                    // other error shows the server message.
                    if (errInfo.code == 6600) {
                        ToastUtils.showToast(R.string.tip_no_money)
                        DialogManager.show(requireActivity(), RechargeDialog::class.java, null)
                    } else {
                        ToastUtils.showToast(mContext, errInfo.message)
                    }
                }
            }
        })
    }
}
