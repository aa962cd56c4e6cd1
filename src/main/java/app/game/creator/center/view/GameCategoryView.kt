package app.game.creator.center.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean
import h.s.a.d.b

interface GameCategoryView : LifecycleSource<b> {
    /**
     * Gets the loaded list exactly as received, possibly null.
     */
    fun showGameCategories(list: ArrayList<GameCategoryBean>?)
}
