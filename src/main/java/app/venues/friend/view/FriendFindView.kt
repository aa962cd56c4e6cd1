package app.venues.friend.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * The follow callbacks carry no uid, so the implementer must track which row was acted on.
 */
interface FriendFindView : LifecycleSource<FragmentEvent> {
    fun showFriendList(bean: BasePageBean<VenuesFriendBean>?)
    fun onUnFlowSuccess()
    fun onFlowSuccess()

}
