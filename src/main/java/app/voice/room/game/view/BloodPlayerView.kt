/*
 * Mike view callbacks for status and timer updates; both arguments are untyped, so implementors
 * check their type.
 */
package app.voice.room.game.view

import app.lantaren.mike.MikeView
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼 用户状态view接口
 */
interface BloodPlayerView : MikeView<FragmentEvent> {


    fun showStatus(dataOrMsg: Any)

    fun showTimer(dataOrMsg: Any)

}
