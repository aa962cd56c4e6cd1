/*
 * The view contract that FixedResourcesPresenter calls to hand over the loaded fixed resources,
 * which may be null.
 */
package app.creator.resources.view

import app.creator.tools.view.GameDraftView
import cn.seltarel.venus.bean.creator.GameFixedResourcesBean

interface FixedResourcesView : GameDraftView {

    /**
     * 显示固定资源
     */
    fun showFixedResources(bean: GameFixedResourcesBean?)
}
