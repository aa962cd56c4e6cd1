package app.qchat.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.chat.callback.StarHomeInfoCallback
import app.chat.helper.EventBusHelper
import app.fragment.BasePresenterFragment
import app.image.GlobalConfig
import app.room.data.star.StarChannel
import app.route.RouteNavigator
import app.star.presenter.StarHomePresenter
import app.ui.binding.StarDetailBinding
import cn.seltarel.venus.bean.ListBean
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import cn.seltarel.venus.qchat.adapter.QChatChannelGroupItemAdapter
import cn.seltarel.venus.qchat.dialog.StarDetailsInfoDialog
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

/**
 * A star's home in the Home tab (ServerListFragment's mode 1): its name, icon and channel groups, loaded
 * by StarHomePresenter for the "star_id" argument.
 */
class StarHomeFragment : BasePresenterFragment<StarHomePresenter, StarHomeInfoCallback>(), StarHomeInfoCallback {

    private val binding: StarDetailBinding by lazy { StarDetailBinding.inflate(layoutInflater) }

    override fun getPresenterClass(): Class<StarHomePresenter> = StarHomePresenter::class.java

    override fun getViewClass(): Class<StarHomeInfoCallback> = StarHomeInfoCallback::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.expandableList.layoutManager = LinearLayoutManager(context)
        presenter.getStarHomeInfo(arguments?.getLong("star_id") ?: 0L)
        EventBusHelper.register(this)
    }

    override fun onStarHome(starHomeInfoBean: QChatStarHomeInfoBean) {
        binding.emptyView.visibility = View.GONE
        starHomeInfoBean.server?.let {
            binding.starName.text = it.name
            binding.titleText.text = it.name
            GlobalConfig.getInstance().loadUrl(context, binding.starIconImage, it.icon)
            // the title bar's more icon opens the star's info sheet
            binding.starImgGd.setOnClickListener { _ ->
                StarDetailsInfoDialog.show(it.server_id, it.share_url, it.uid == AccountManager.getUid(), childFragmentManager, null)
            }
        }
        binding.expandableList.adapter = QChatChannelGroupItemAdapter(starHomeInfoBean.list.orEmpty()).apply {
            // the group adapter hands this listener to its channel rows: a tap opens that channel
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? ListBean)?.let {
                    RouteNavigator.openQChatChannel(it.serverId, it.name, it.categoryId, it.channelId, 0)
                }
            }
        }
    }

    /** A channel renamed from its details (QChatChannelDetailsActivity posts it): the page loads the new name. */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onChannelRenamed(channel: StarChannel) {
        if (channel.starId == arguments?.getLong("star_id")) {
            presenter.getStarHomeInfo(channel.starId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /** Failure comes as (code, true): the empty view shows; the end of loading as ("", false). */
    override fun notifyLoadState(starId: String, isLoading: Boolean) {
        binding.loadView.visibility = View.GONE
        if (isLoading) {
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
