/*
 * A listener for IdVerifyFragment that does nothing when verification succeeds.
 */
package app.chat.helper

import auth.ui.IdVerifyFragment

internal class EmptyOnDismissListener : IdVerifyFragment.Listener {

    override fun onVerified() {
    }
}
