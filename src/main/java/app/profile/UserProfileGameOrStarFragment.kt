/*
 * Shows a paged list of one user's games or stars. The "uid" argument picks the user, and the
 * "type" argument picks the kind, with "GAME" as the default. The base list fragment calls
 * loadData for each page; loadData asks the presenter for 20 items, and showStarList feeds the
 * reply back through setData. The timestamp and total from each reply are stored and sent with the
 * next request. The type value also chooses the adapter, the empty view and where a clicked item
 * leads.
 */
package app.profile

import android.os.Bundle
import android.view.View
import app.widget.EmptyStateView
import app.fragment.BaseMvpListFragment
import app.room.navigation.RoomNavigator
import app.ui.StatusView
import app.userprofile.presenter.UserProfileGameOrStarPresenter
import app.userprofile.view.UserProfileGameOrStarView
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean
import cn.seltarel.venus.my.profile.adapter.UserProfileGameOrStarListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserProfileGameOrStarFragment : BaseMvpListFragment<UserProfileGameOrStarPresenter, UserProfileGameOrStarView, GameTemplateCommonBean?, BaseViewHolder>(), UserProfileGameOrStarView {
    /**
     * Timestamp from the last reply, sent back with every page after the first.
     */
    private var timestamp: Long = 0
    /**
     * Total from the last reply, sent back unchanged with each request, page 1 included.
     */
    private var total = 0


    var targetUid: Long = 0
    /**
     * Any value other than "GAME" is treated as the star list in the adapter, the empty view and
     * click handling.
     */
    var type = "GAME"
    override fun showError() {
        onLoadError()
    }

    override fun getPresenterClass(): Class<UserProfileGameOrStarPresenter>? {
        return UserProfileGameOrStarPresenter::class.java
    }

    override fun getViewClass(): Class<UserProfileGameOrStarView>? {
        return UserProfileGameOrStarView::class.java
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The first page loads once the view exists, using the type and targetUid read in
        // onCreate.
        loadFirstPage()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Missing arguments fall back to "GAME" and uid 0.
        type = arguments?.getString("type") ?: "GAME"
        targetUid = arguments?.getLong("uid", 0L)?: 0
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // Plain let, not ?.let, so a null item still reaches the when; it matches no branch and
        // nothing happens.
        adapter?.getItem(position).let {
            when(it){
                is GameTemplateCommonBean ->{
                   // Games open with id and name; stars also need the cover.
                   if(type == "GAME") RoomNavigator.openBloodList(it.id,it.name)
                   else RoomNavigator.openNotAddStar(it.id,it.cover,it.name)
                }
            }
        }
    }


    override fun createAdapter(): BaseQuickAdapter<GameTemplateCommonBean?, BaseViewHolder> {
        return UserProfileGameOrStarListAdapter(type)
    }

    override fun createEmptyHelper(): StatusView {
        return if (type == "GAME" ) EmptyStateView.createEmptyAboutGame(context) else
        EmptyStateView.createEmptyAboutStar(context)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // For example, page 1 sends timestamp 0, which the model leaves out, while page 3 sends
        // the timestamp stored from page 2's reply.
        presenter.getUserStarList(targetUid,page,20,type,if(page == 1) 0 else timestamp,total,isRefresh)
    }

    override fun showStarList(bean: BasePageBean<GameTemplateCommonBean?>?, isRefresh: Boolean) {
        bean?.let {
            // The reply's has_next goes to setData together with the refresh flag.
            setData(it.content,isRefresh,bean.has_next)
            this.timestamp = it.timestamp
            this.total = it.total
        }?: kotlin.run { onLoadError() }
    }
}
