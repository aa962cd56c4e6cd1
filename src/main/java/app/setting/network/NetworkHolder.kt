package app.setting.network

import app.setting.navigation.SettingNavigator
import app.base.net.RetrofitManager

class NetworkHolder {

    init {
        RetrofitManager.getInstance().retrofit.create(SettingNavigator::class.java)
    }

    /**
     * The service is only built the first time clearCache runs, not when the holder is created.
     */
    private val service by lazy {
        i.a.p.a()
    }

    fun clearCache() {
        service.a()
    }
}
