package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * 血染钟楼游戏开始view接口
 */
interface BloodStartView : LifecycleSource<b> {



    /**
     * dataOrMsg carries the result or the error; implementations check which first.
     */
    fun showStart(dataOrMsg: Result<Any>)

}
