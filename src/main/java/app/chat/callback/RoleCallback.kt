package app.chat.callback

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * The role arrives as a plain String, whatever the parameter name suggests.
 */
interface RoleCallback :LifecycleSource<b> {
    fun onRoleChanged(roleBean: String)
    fun notifyResult(starId: String, isError: Boolean)
}
