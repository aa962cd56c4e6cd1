/*
 * Base room presenter that adds a LantaRenModel to MikePresenter and disposes its requests in
 * clear() after the parent's cleanup.
 */
package app.lantaren.room

import app.network.ResponseCallback
import app.lantaren.mike.MikePresenter
import cn.etouch.retrofit.response.HttpResponse

open class RoomPresenter<E, T : RoomView<E>>(val view: T) : MikePresenter<E?>(view) {

    val mBaseRoomModel = LantaRenModel()

    override fun clear() {
        super.clear()
        mBaseRoomModel.dispose()
    }

    fun closeRoom(id: Long) {
        mBaseRoomModel.closeRecord(id, object : ResponseCallback<Any>() {
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                // Seats are cleared on the view only after the server confirms the close; the
                // error path does not touch them.
                view.clearSeats()
            }
        })
    }
}
