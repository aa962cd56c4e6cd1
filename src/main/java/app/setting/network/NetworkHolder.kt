/*
 * Holds a lazily created RxJava CompositeDisposable that clearCache empties; building an instance
 * also asks the shared Retrofit instance for a SettingNavigator service.
 */
package app.setting.network

import app.setting.navigation.SettingNavigator
import io.reactivex.disposables.CompositeDisposable
import app.base.net.RetrofitManager

class NetworkHolder {

    init {
        RetrofitManager.getInstance().retrofit.create(SettingNavigator::class.java)
    }

    private val service by lazy {
        CompositeDisposable()
    }

    fun clearCache() {
        service.clear()
    }
}
