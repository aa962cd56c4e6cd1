package app.creator.center.view

import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

interface CreatorCenterView : LifecycleSource<b> {

    /**
     * Receives the loaded template list, which can be null.
     */
    fun showGameList(game :ArrayList<GameTemplateBean>?)
}
