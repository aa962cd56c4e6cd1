/*
 * Runs a room search through its own BloodModel and passes the page content to showEnd. isEnd is
 * carried through unchanged; id is sent as the search content.
 */
package app.game.blood.presenter

import app.game.blood.model.BloodModel
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.voice.room.game.view.BloodResultView
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.room.SearchBean

class SearchPresenter(val view: BloodResultView) : Clearable {

    val mBloodModel = BloodModel()
    override fun clear() {
        mBloodModel.dispose()
    }

    fun searchRoomWithID(id: String, type: String, page: Int, isEnd: Boolean) {
        mBloodModel.searchRoom(id, type, page, object : ResponseCallback<BasePageBean<SearchBean>>() {
            // This overrides onData rather than onSuccess. A null bean gives Result.success(null),
            // not a failure.
            override fun onData(bean: BasePageBean<SearchBean>?) {
                super.onData(bean)
                view.showEnd(Result.success(bean?.content), isEnd)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showEnd(Result.failure(e), isEnd)
            }

        })
    }
}
