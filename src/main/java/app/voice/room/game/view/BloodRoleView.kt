package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * 血染钟楼 用户角色view接口
 */
interface BloodRoleView : LifecycleSource<b> {


    /**
     * dataOrMsg carries the roles or the error; check its runtime type before casting.
     */
    fun showRole(dataOrMsg: Result<Any?>)

}
