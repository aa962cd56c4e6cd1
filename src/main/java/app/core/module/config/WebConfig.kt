package app.core.module.config

/**
 * Settings of the web activity (/web/activity): the tab it opens on when no other is named.
 */
object WebConfig {

    val activity = WebActivityConfig()

    class WebActivityConfig {
        val defaultTab: Int = 0
    }
}
