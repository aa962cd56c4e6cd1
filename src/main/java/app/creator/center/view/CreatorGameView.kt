package app.creator.center.view

import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

interface CreatorGameView :LifecycleSource<b>{

    /**
     * Receives the templates for one template id, which can be null.
     */
    fun showGameDetails(gameList :ArrayList<GameTemplateBean>?)

    fun onDeleteSuccess()
}
