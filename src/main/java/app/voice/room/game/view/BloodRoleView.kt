package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼 用户角色view接口
 */
interface BloodRoleView : LifecycleSource<FragmentEvent> {


    /**
     * dataOrMsg carries the roles or the error; check its runtime type before casting.
     */
    fun showRole(dataOrMsg: Result<Any?>)

}
