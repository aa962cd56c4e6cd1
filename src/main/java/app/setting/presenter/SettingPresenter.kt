/*
 * Presenter for the settings screen; it owns a NetworkHolder and empties that holder's disposables
 * when cleared as a Clearable.
 */
package app.setting.presenter

import app.lifecycle.holder.Clearable
import app.setting.network.NetworkHolder
import app.setting.view.SettingView

class SettingPresenter(val mView: SettingView) : Clearable {

    val mSettingModel = NetworkHolder()

    override fun clear() {
        mSettingModel.clearCache()
    }

}
