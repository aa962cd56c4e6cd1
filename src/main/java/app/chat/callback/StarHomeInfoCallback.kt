/*
 * Fragment callback that delivers a QChatStarHomeInfoBean and a per-starId loading state;
 * StarHomeCallback adds refresh and error reporting.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface StarHomeInfoCallback :LifecycleSource<FragmentEvent>{
    fun onStarHome(starHomeInfoBean: QChatStarHomeInfoBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
