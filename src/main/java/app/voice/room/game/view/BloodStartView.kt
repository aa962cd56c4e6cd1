package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼游戏开始view接口
 */
interface BloodStartView : LifecycleSource<FragmentEvent> {



    /**
     * dataOrMsg carries the result or the error; implementations check which first.
     */
    fun showStart(dataOrMsg: Result<Any>)

}
