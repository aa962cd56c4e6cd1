/*
 * Loads game effects through its own CreateRoomModel and delivers them to RoomDataView as a Result
 * holding a PageResult, or as a failure. clear disposes any request still pending.
 */
package g.c.f.x.o.p.room.presenter

import app.lifecycle.holder.Clearable
import app.main.common.error.exception.NoDataException
import app.network.ResponseCallback
import g.c.f.x.o.p.room.model.CreateRoomModel
import app.lantaren.createroom.RoomDataView
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.PageResult
import com.trello.rxlifecycle2.android.FragmentEvent

class GameEffectPresenter(val view: RoomDataView) : Clearable {

    private val mCreateRoomModel = CreateRoomModel<FragmentEvent>(view.owner)

    override fun clear() {
        mCreateRoomModel.dispose()
    }

    fun getGameEffect(refresh: Boolean) {
        mCreateRoomModel.getGameEffects(object : ResponseCallback<List<GameEffectBean>>() {
            override fun onSuccess(t: List<GameEffectBean>) {
                super.onSuccess(t)
                // refresh is only passed through into the PageResult; the third argument is fixed
                // at false.
                val ret = PageResult(t, refresh, false)
                (view as? RoomDataView)?.onDataReceived(Result.success(ret))
            }

            // Completion reaches the view as its own NoDataException failure, separate from any
            // earlier onSuccess delivery.
            override fun onComplete() {
                super.onComplete()
                (view as? RoomDataView)?.onDataReceived(Result.failure(NoDataException()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                (view as? RoomDataView)?.onDataReceived(Result.failure(e))
            }
        })
    }
}
