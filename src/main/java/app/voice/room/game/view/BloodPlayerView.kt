package app.voice.room.game.view

import app.lantaren.mike.MikeView
import h.s.a.d.b

/**
 * 血染钟楼 用户状态view接口
 */
interface BloodPlayerView : MikeView<b> {


    /**
     * Both callbacks take Any, so check the runtime type before use.
     */
    fun showStatus(dataOrMsg: Any)

    fun showTimer(dataOrMsg: Any)

}
