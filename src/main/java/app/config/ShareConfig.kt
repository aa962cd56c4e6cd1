package app.config

import app.core.feature.api.ApiUrls

/**
 * Settings of the share cards.
 */
object ShareConfig {
    /** What the QR code on a game share card opens: the app's home page on its server. */
    val SHARE_QR_CONTENT: String = ApiUrls.UrlConstants.VENUS_HOME_PAGE
}
