/*
 * Runs the default dialog action handling, then opens the charge web page through RouteNavigator.
 */
package app.blood

import app.core.feature.api.ApiUrls
import app.contract.dialog.DefaultDialogCallback
import app.route.RouteNavigator

class BloodErrorDialogCallback : DefaultDialogCallback() {
    override fun onAction() {
        super.onAction()
        RouteNavigator.openWebPage(ApiUrls.UrlConstants.CHARGE_PAGE)
    }
}
