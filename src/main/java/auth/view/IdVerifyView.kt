package auth.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

interface IdVerifyView : LifecycleSource<b> {

    /**
     * Receives the server message for a successful check. It may be null or empty.
     */
    fun onVerifyResult(data: String?)

}
