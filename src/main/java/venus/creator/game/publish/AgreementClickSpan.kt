/*
 * A colored click span that can be underlined: after the base click handling, it navigates to the
 * web activity route with the agreement URL.
 */
package venus.creator.game.publish

import android.view.View
import app.core.feature.api.ApiUrls
import app.route.RouteNavigator
import app.core.common.span.ClickSpan
import app.svga.dialog.args.ArgsBundles

internal class AgreementClickSpan(color: Int, underline: Boolean) : ClickSpan(color, underline) {
  override fun onClick(widget: View) {
    super.onClick(widget)
    RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.agreementUrl))
  }
}
