/*
 * Fragment callback that receives pages of FriendBean with a clearOrigin flag and untyped single
 * friend objects. It also gets per-starId notices for load progress and for errors.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.func.FriendBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface FriendListCallback :LifecycleSource<FragmentEvent> {
    fun onFriendPage(friendPage: BasePageBean<FriendBean>, clearOrigin: Boolean)
    fun notifyResult(starId: String, isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
    fun onFriend(friend: Any)
}
