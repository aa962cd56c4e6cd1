/*
 * Fragment callback whose onStarInfo is overloaded, with and without an action String. It also
 * takes untyped member and member-update objects and four per-starId notices, two of which are
 * separate loading flags, notifyLoadState and notifyLoadState2.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface StarMemberCallback :LifecycleSource<FragmentEvent> {
    fun onStarInfo(starInfoBean: QChatStarInfoBean, action: String,)
    fun onStarInfo(starInfoBean: QChatStarInfoBean)
    fun onMember(member: Any)
    fun onMemberUpdate(member: Any)
    fun notifyResult(starId: String, isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
    fun notifyGroupState(starId: String,isError: Boolean)
    fun notifyLoadState2(starId: String,isLoading:Boolean)
}
