/*
 * Fragment-scoped contract for loading room backgrounds: hide loading, show the list, or report
 * failure.
 */
package app.remote.api

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent
import cn.seltarel.venus.bean.LantaRenBgBean

interface LantaRenBgView : LifecycleSource<FragmentEvent> {
    fun hideLoading()

    fun showBgList(bgList: MutableList<LantaRenBgBean>?)

    fun onBgLoadFailed()
}
