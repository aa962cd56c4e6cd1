package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * 血染钟楼 用户角色view接口
 */
interface BloodRoleView : LifecycleSource<b> {


    /**
     * dataOrMsg is typed Any, so check its runtime type before casting.
     */
    fun showRole(dataOrMsg: Any)

}
