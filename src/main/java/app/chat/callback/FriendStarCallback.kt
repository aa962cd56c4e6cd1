/*
 * Fragment callback that takes paged star info and paged friends, both with a clearOrigin flag,
 * plus load state and group error per starId. Here notifyResult takes an untyped friend object
 * instead of an id.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.func.FriendBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface FriendStarCallback :LifecycleSource<FragmentEvent>{
    fun onStarPage(starPage: BasePageBean<QChatStarInfoBean>, clearOrigin: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
    fun notifyResult(friend: Any, isError: Boolean)
    fun notifyGroupState(starId: String,isError: Boolean)
    fun onFriendPage(friendPage: BasePageBean<FriendBean>, clearOrigin: Boolean)
}
