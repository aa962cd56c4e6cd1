package app.core.feature.message.friend

import app.fans.gift.FansListBaseFragment
import app.ui.StatusView
import app.widget.EmptyStateView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean

/** FriendListActivity's list: the accounts that follow the user and are followed back (the fans list's FRIENDS query). */
class FriendListFragment : FansListBaseFragment() {
    override val listType: String
        get() = "FRIENDS"

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView(requireContext(), "暂无好友", R.mipmap.ic_no_result)
    }

    /** The parent sets the fans title first; the friends title then takes its place. */
    override fun showFans(result: BasePageBean<FansBean>?, isFirstPage: Boolean, hasMore: Boolean) {
        super.showFans(result, isFirstPage, hasMore)
        result?.content?.let {
            updateTitle(getString(R.string.title_friends), it.size)
        }
    }
}
