/*
 * Screen contract for the home page, also a source of fragment lifecycle events.
 */
package app.home.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.home.HomePageBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface HomeView : LifecycleSource<FragmentEvent> {
    fun showHomePage(result: Result<HomePageBean>)
}
