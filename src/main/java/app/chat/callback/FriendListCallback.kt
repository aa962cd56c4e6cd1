package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.func.FriendBean
import h.s.a.d.b

/**
 * Each page arrives with a clearOrigin flag, and onFriend receives an untyped value.
 */
interface FriendListCallback :LifecycleSource<b> {
    fun onFriendPage(friendPage: BasePageBean<FriendBean>, clearOrigin: Boolean)
    fun notifyResult(starId: String, isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
    fun onFriend(friend: Any)
}
