/*
 * Fragment callback for paged star info. Unlike FriendStarCallback.onStarPage it takes no
 * clearOrigin flag, and it adds a per-starId loading state.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface StarPageCallback :LifecycleSource<FragmentEvent> {
    fun onStarPage(starPage: BasePageBean<QChatStarInfoBean>)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
