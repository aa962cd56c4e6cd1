/*
 * Contract the list screen implements to receive each fetched page of star info beans, possibly
 * null.
 */
package app.planet.find.contract

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean

interface PlanetRecommendView : LifecycleSource<FragmentEvent> {
    fun showFeeds(bean: BasePageBean<QChatStarInfoBean>?)
}
