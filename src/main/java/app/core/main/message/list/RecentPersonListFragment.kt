package app.core.main.message.list

import app.fans.gift.FansListBaseFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean

/** RecentPersonListActivity's list: the accounts that lately opened the user's profile (the fans list's VISITORS query). */
class RecentPersonListFragment : FansListBaseFragment() {
    override val listType: String
        get() = "VISITORS"

    /** The parent sets the fans title first; the visitors title then takes its place. */
    override fun showFans(result: BasePageBean<FansBean>?, isFirstPage: Boolean, hasMore: Boolean) {
        super.showFans(result, isFirstPage, hasMore)
        result?.content?.let {
            updateTitle(getString(R.string.recent_visitor), it.size)
        }
    }
}
