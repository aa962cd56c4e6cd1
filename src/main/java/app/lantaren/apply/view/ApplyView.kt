/*
 * Callbacks a fragment implements to receive accept and reject outcomes, each with the adapter
 * position of the handled row.
 */
package app.lantaren.apply.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface ApplyView : LifecycleSource<FragmentEvent> {
    // 同意上麦申请回调
    fun showAcceptResult(codeMsg: String, isError: Boolean)

    // 拒绝上麦申请回调
    fun showRejectResult(codeMsg: String, isError: Boolean)
    fun onAcceptSuccess(adapterPostion: Int)
    fun onRejectSuccess(adapterPostion: Int)

}
