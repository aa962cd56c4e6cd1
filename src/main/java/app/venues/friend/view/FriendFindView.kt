package app.venues.friend.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean
import h.s.a.d.b

/**
 * The follow callbacks carry no uid, so the implementer must track which row was acted on.
 */
interface FriendFindView : LifecycleSource<b> {
    fun showFriendList(bean: BasePageBean<VenuesFriendBean>?)
    fun onUnFlowSuccess()
    fun onFlowSuccess()

}
