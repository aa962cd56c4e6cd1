package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * 血染钟楼 投票view接口
 */
interface BloodVoteView : LifecycleSource<b> {



    /**
     * dataOrMsg is Any, and isRefresh travels beside it, not inside it.
     */
    fun showVote( dataOrMsg: Any,isRefresh:Boolean)
}
