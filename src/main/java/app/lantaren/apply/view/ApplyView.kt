package app.lantaren.apply.view

import app.lifecycle.source.LifecycleSource
import app.search.RoomSearchPageData

interface ApplyView : LifecycleSource<RoomSearchPageData> {
    // 同意上麦申请回调
    fun showAcceptResult(codeMsg: String, isError: Boolean)

    // 拒绝上麦申请回调
    fun showRejectResult(codeMsg: String, isError: Boolean)
    fun onAcceptSuccess(adapterPostion: Int)
    fun onRejectSuccess(adapterPostion: Int)

}
