package app.voice.room.game.view

import app.lantaren.room.RoomView
import h.s.a.d.b

/**
 * 血染钟楼view接口
 */
interface BloodGameView : RoomView<b> {


    /**
     * Both callbacks take Any, so check the runtime type before casting.
     */
    fun showPlayers( dataOrMsg: Any)

    fun showResult( dataOrMsg: Any)

}
