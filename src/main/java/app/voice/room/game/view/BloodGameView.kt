/*
 * Room view callbacks for players and results; both take untyped values that implementors check
 * before use.
 */
package app.voice.room.game.view

import app.lantaren.room.RoomView
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼view接口
 */
interface BloodGameView : RoomView<FragmentEvent> {


    fun showPlayers( dataOrMsg: Any)

    fun showResult( dataOrMsg: Any)

}
