package app.venues.friend.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * The follow callbacks carry the uid that was followed or unfollowed.
 */
interface FriendFindView : LifecycleSource<FragmentEvent> {
    fun showFriendList(bean: BasePageBean<VenuesFriendBean>?)
    fun onUnFlowSuccess(uid: Long)
    fun onFlowSuccess(uid: Long)

}
