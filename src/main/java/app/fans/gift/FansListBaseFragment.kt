/*
 * Base fragment for a paged list of user relations. The base list fragment calls loadData, which
 * asks the presenter for the page named by listType. The page comes back through showFans, which
 * updates the title and hands the items to setData. While the view exists the fragment is
 * subscribed on the default EventBus, and follow or mute events patch matching rows in place.
 * Tapping a row joins the user's voice room when onLive() is true and otherwise opens their
 * profile. Subclasses override listType, createEmptyHelper and showFans to reuse this flow.
 */
package app.fans.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.helper.createItemDecoration
import app.chat.helper.observeRelationAction
import app.chat.helper.showConfirmDialog
import app.contract.dialog.DefaultDialogCallback
import app.fans.gift.presenter.FansPresenter
import app.fans.gift.view.FansView
import app.fragment.BaseMvpListFragment
import app.remote.api.LantaRenJoinHelper
import app.room.data.RoomMuteState
import app.room.data.RoomRelationInfo
import app.route.DeepLinkRouter
import app.route.RouteNavigator
import app.ui.StatusView
import app.ui.binding.ListRefreshBinding
import app.widget.EmptyStateView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.im.bean.keep.BaseUser
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean
import cn.seltarel.venus.bean.PackageBean
import cn.seltarel.venus.my.attention.FansAdapter
import cn.seltarel.venus.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.trello.rxlifecycle2.android.FragmentEvent

open class FansListBaseFragment : BaseMvpListFragment<FansPresenter<FragmentEvent>, FansView<FragmentEvent>, FansBean, DefaultViewHolder>(),
        FansView<FragmentEvent> {
    /**
     * Set in onCreateView and only read through safe calls in updateTitle, so a title update with
     * no binding does nothing.
     */
    private var binding: ListRefreshBinding? = null

    override fun onLoadFailed() {
        onLoadError()
    }

    /** Shows the list's loading view, if its layout has one, while a gift is sent. */
    fun showLoading() {
        loadingView?.show()
    }

    /**
     * A class literal cannot carry the FragmentEvent type argument, so the raw class is cast;
     * erasure means the cast is not checked at runtime.
     */
    override fun getPresenterClass(): Class<FansPresenter<FragmentEvent>> =
        FansPresenter::class.java as Class<FansPresenter<FragmentEvent>>
    override fun getViewClass(): Class<FansView<FragmentEvent>> =
        FansView::class.java as Class<FansView<FragmentEvent>>

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so a recreated view can register again;
        // EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().unregister(this)
    }

    override fun onGiftSent(result: Result<Pair<PackageBean, FansBean>>) {}

    override fun loadData(refresh: Boolean, loadPage: Int, isFirstPage: Boolean) {
        // listType is read on each call, so a subclass's override picks the endpoint without
        // touching this method.
        presenter.getListData(listType, refresh, loadPage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: RoomRelationInfo) {
        // Every row whose uid matches is updated, so a user listed twice refreshes in both places;
        // "FOLLOW" is passed as the change payload instead of a full rebind.
        adapter.data.withIndex().forEach {
            val fansBean = it.value as FansBean
            if (fansBean.uid == follow.userId) {
                fansBean.relation = follow.relation.attention_each_other
                adapter.notifyItemChanged(it.index, "FOLLOW")
            }
        }
    }

    /**
     * Also decides the join source in onItemClick: only the exact value "FANS" reports "fans", and
     * any other list reports "follow".
     */
    open val listType: String
        get() = "FANS"

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: FansBean? = getItem(position)
        item ?: return
        when (view.id) {
            R.id.btnFollow -> {
                // A relation above 0 asks for confirmation and then calls with concern false; 0 or
                // below calls with concern true at once. For example, a row set to -1 by
                // onUnFollow follows on the next tap without a dialog.
                if (item.relation > 0) {
                    showConfirmDialog(requireContext(), object : DefaultDialogCallback() {
                        override fun onAction() {
                            handleFollowClick(item, false, view)
                        }
                    })
                } else {
                    handleFollowClick(item, true, view)
                }
            }
            R.id.avatarView -> RouteNavigator.openUserInfo(item.uid)
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val fansBean: FansBean? = getItem(position)
        fansBean ?: return
        // A live user's tap joins their voice_room_id, and the trailing lambda ignores the join
        // outcome; a user who is not live falls back to the profile screen.
        if (fansBean.onLive()) {
            LantaRenJoinHelper.joinRoom(requireActivity(), fansBean.voice_room_id,
                    LantaRenJoinHelper.createArgs(if ("FANS" == listType) "fans" else "follow",
                            BaseUser(fansBean.avatar, fansBean.uid, fansBean.nick_name))) { }
        } else {
            RouteNavigator.openUserInfo(fansBean.uid)
        }
    }

    fun handleFollowClick(item: FansBean, concern: Boolean, view: View) {
        observeRelationAction(this, requireActivity(), this, item.uid, concern, view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: RoomMuteState) {
        // Only muted states change rows; non-muted events are ignored entirely.
        if (unFollow.isMuted) {
            adapter.data.withIndex().forEach {
                val fansBean = it.value as FansBean
                if (fansBean.uid == unFollow.targetId) {
                    // A value of -1 sends the next follow-button tap straight to handleFollowClick
                    // with concern true, skipping the confirm dialog.
                    fansBean.relation = -1
                    adapter.notifyItemChanged(it.index, "FOLLOW")
                }
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<FansBean, DefaultViewHolder> {
        return FansAdapter()
    }

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView(requireContext(), getString(R.string.fans_empty_prKey), R.mipmap.ic_no_result).apply {
            this.emptyView.apply {
                this.setButtonVisibility(true)
                this.setButtonText(getString(R.string.about_recommend))
                setOnClickListener(FansEmptyListener())
            }
        }
    }

    class FansEmptyListener : EmptyView.OnButtonClickListener {

        override fun onEmptyIconClick() {
        }

        override fun onButtonClick() {
            DeepLinkRouter.handleUrl("sample://main/tab?index=1", null)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createItemDecoration(requireContext(), 10)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView and onViewCreated, so binding is set and the bus is registered
        // before the first page can arrive.
        loadFirstPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListRefreshBinding.inflate(inflater)
        return binding!!.root
    }

    override fun showFans(result: BasePageBean<FansBean>?, isFirstPage: Boolean, hasMore: Boolean) {
        val list = result?.content
        list?.let {
            val title = "我的粉丝（${it.size}人）"
            updateTitle(title, it.size)
        }
        // The title count is the size of the page just received, so each page replaces the title
        // with its own count; a null result skips the title and passes null content to setData.
        setData(result?.content, isFirstPage, hasMore)
    }

    protected fun updateTitle(title: String, listSize: Int) {
        // Zero items hides the title instead of showing a zero count.
        if (listSize > 0) {
            binding?.listTitle?.visibility = View.VISIBLE
            binding?.listTitle?.text = title
        } else {
            binding?.listTitle?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreate so that the subscription lasts exactly as long
        // as the view that the event handlers update.
        EventBus.getDefault().register(this)
    }
}
