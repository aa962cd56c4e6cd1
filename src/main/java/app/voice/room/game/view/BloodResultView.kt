package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼游戏结束view接口
 */
interface BloodResultView : LifecycleSource<FragmentEvent> {




    /**
     * dataOrMsg is Any, and alive is passed separately from it.
     */
    fun showEnd(dataOrMsg: Any,alive:Boolean)
}
