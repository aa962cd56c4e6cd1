package app.userprofile.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * What UserProfileGameOrStarPresenter reports to the games-or-stars list of a profile: a page of
 * the list, or that loading failed.
 */
interface UserProfileGameOrStarView : LifecycleSource<FragmentEvent> {
    fun showStarList(bean: BasePageBean<GameTemplateCommonBean?>?, isRefresh: Boolean)
    fun showError()
}
