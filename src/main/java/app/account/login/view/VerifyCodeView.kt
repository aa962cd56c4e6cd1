/*
 * View contract for the verify-code screen: it updates the send-code button, reports a bound phone
 * and emits lifecycle events.
 */
package app.account.login.view

import app.lifecycle.source.LifecycleSource
import androidx.lifecycle.Lifecycle

interface VerifyCodeView : LifecycleSource<Lifecycle.Event> {
    fun updateCodeButton(text: String?, enable: Boolean)
    fun onPhoneBound(phone: String)
}
