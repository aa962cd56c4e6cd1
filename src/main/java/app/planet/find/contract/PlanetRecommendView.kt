package app.planet.find.contract

import app.lifecycle.source.LifecycleSource
import app.search.RoomSearchPageData
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean

interface PlanetRecommendView : LifecycleSource<RoomSearchPageData> {
    /**
     * Bean may be null, so implementations must handle a missing page.
     */
    fun showFeeds(bean: BasePageBean<QChatStarInfoBean>?)
}
