package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * 血染钟楼游戏结束view接口
 */
interface BloodResultView : LifecycleSource<b> {




    /**
     * dataOrMsg is Any, and alive is passed separately from it.
     */
    fun showEnd(dataOrMsg: Any,alive:Boolean)
}
