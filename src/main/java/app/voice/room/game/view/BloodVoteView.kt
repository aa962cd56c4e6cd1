/*
 * Lifecycle-bound vote callback; isRefresh is passed alongside the untyped vote value for the
 * implementor to act on.
 */
package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼 投票view接口
 */
interface BloodVoteView : LifecycleSource<FragmentEvent> {



    fun showVote( dataOrMsg: Any,isRefresh:Boolean)
}
