/*
 * Requests a gift group through GiftModel and reports back to the GiftWallView. A failure shows
 * the server message as a toast, and a success asks the view to refresh.
 */
package gift.presenter

import app.chat.helper.showToast
import app.lifecycle.holder.Clearable
import app.base.net.callback.HttpCallback as ApiSubscriber
import gift.model.GiftModel
import gift.wall.contract.GiftWallView

class GiftPresenter(val mView: GiftWallView) : Clearable {

    val mModel: GiftModel = GiftModel()

    /**
     * Disposes the model's pending requests, so their callbacks stop reaching mView after this
     * call.
     */
    override fun clear() {
        mModel.dispose()
    }

    fun fetchGiftGroupRewords(revGiftId: Long) = mModel.requestGiftGroup(revGiftId,
            object : ApiSubscriber<Any?>() {
                override fun onError(message: String?, code: String?) {
                    super.onError(message, code)
                    showToast(message)
                }

                override fun onSuccess(list: Any?) {
                    super.onSuccess(list)
                    mView.refresh()
                }
            })

}
