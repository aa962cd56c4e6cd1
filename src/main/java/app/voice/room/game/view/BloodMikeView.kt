package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * 血染钟楼 麦show接口
 */
interface BloodMikeView : LifecycleSource<b> {

    /**
     * Both callbacks take Any, so implementations must check the type first.
     */
    fun showMike( dataOrMsg: Any)

    fun showNotice( dataOrMsg: Any)
}
