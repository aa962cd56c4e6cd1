package app.home.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.home.HomePageBean
import h.s.a.d.b

interface HomeView : LifecycleSource<b> {
    /**
     * Failures arrive as Result values rather than thrown exceptions.
     */
    fun showHomePage(result: Result<HomePageBean>)
}
