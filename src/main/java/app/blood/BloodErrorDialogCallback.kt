package app.blood

import cn.seltarel.venus.net.config.UrlConfig
import app.contract.dialog.DefaultDialogCallback
import app.route.RouteNavigator

/**
 * The confirm action opens the charge web page after the default handling.
 */
class BloodErrorDialogCallback : DefaultDialogCallback() {
    override fun onAction() {
        super.onAction()
        RouteNavigator.openWebPage(UrlConfig.CHARGE_PAGE)
    }
}
