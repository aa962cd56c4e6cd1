/*
 * Submits the chosen roles through its own BloodModel and passes the returned MikeRole list to
 * showRole. clear() disposes the model.
 */
package app.game.blood.presenter

import app.game.blood.model.BloodModel
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.voice.room.game.view.BloodRoleView
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.room.MikeRole

class RoleConfirmPresenter(
    val view: BloodRoleView
) :Clearable {
    val mBloodModel = BloodModel()

    override fun clear() {
        mBloodModel.dispose()
    }

    fun confirmRoles(gameId: Long, list: List<GameRoleInfoBean>){
        // Only onSuccess is overridden. A failure is left to ResponseCallback's own onError, and
        // showRole is not called.
        mBloodModel.confirmRoles(gameId, list, object :ResponseCallback<List<MikeRole>>(){
            override fun onSuccess(t: List<MikeRole>) {
                super.onSuccess(t)
                val data = t
                view.showRole(Result.success(data))
            }
        })
    }
}
