package app.fans.gift.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean
import cn.seltarel.venus.bean.PackageBean

/**
 * Callbacks a fans screen implements for FansPresenter: receiving a page of fans, getting the
 * outcome of a gift send, and handling load failures.
 */
interface FansView<E> : LifecycleSource<E> {
    fun showFans(bean: BasePageBean<FansBean>?, isRefresh: Boolean, hasMore: Boolean)
    fun onGiftSent(result: Result<Pair<PackageBean, FansBean>>)
    fun onLoadFailed()
}
