/*
 * Fragment callback that receives a changed role as a plain String, plus a per-starId error flag.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface RoleCallback :LifecycleSource<FragmentEvent> {
    fun onRoleChanged(roleBean: String)
    fun notifyResult(starId: String, isError: Boolean)
}
