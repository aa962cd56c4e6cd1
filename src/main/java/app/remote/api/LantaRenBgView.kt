package app.remote.api

import app.lifecycle.source.LifecycleSource
import app.search.RoomSearchPageData
import cn.seltarel.venus.bean.LantaRenBgBean

interface LantaRenBgView : LifecycleSource<RoomSearchPageData> {
    fun hideLoading()

    fun showBgList(bgList: List<LantaRenBgBean>)

    fun onBgLoadFailed()
}
