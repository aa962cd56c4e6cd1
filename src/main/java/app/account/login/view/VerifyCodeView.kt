package app.account.login.view

import app.lifecycle.source.LifecycleSource
import d.n.k_2

interface VerifyCodeView : LifecycleSource<k_2.b> {
    /**
     * enable is false during the countdown and true once a resend is allowed.
     */
    fun updateCodeButton(text: String?, enable: Boolean)
    fun onPhoneBound(phone: String)
}
