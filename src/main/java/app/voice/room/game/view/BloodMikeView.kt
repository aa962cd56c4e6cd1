/*
 * Lifecycle-bound callbacks for mike and notice updates, each taking an untyped value that
 * implementors must check.
 */
package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼 麦show接口
 */
interface BloodMikeView : LifecycleSource<FragmentEvent> {

    fun showMike( dataOrMsg: Any)

    fun showNotice( dataOrMsg: Any)
}
