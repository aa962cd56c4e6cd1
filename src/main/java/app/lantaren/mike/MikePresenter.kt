/*
 * Turns seat actions into operate strings ("UP", "DOWN", "OPEN", "CLOSE", "MUTE", "CANCEL_MUTE",
 * "SKIP") and sends them through a single MikeModel. Each call passes a one-shot ResponseCallback
 * that reports success to the view's onMikeChanged, with a flag telling whether the user acted on
 * their own seat, and reports failure to onMikeError or a toast. clear() disposes the model's
 * subscriptions, and later calls are then cancelled at once, so the presenter cannot be reused
 * after clear.
 */
package app.lantaren.mike

import app.lifecycle.holder.Clearable
import app.chat.helper.showErrorToast
import app.network.ResponseCallback
import app.im.notify.LantaRenManager
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.bean.MikeResult

/**
 * The view is nullable, and every callback reaches it through ?., so results are silently dropped
 * when no view was given.
 */
open class MikePresenter<E>(val mikeView: MikeView<E>?) : Clearable {

    /**
     * All operations share this model, so one clear() cancels every pending request.
     */
    val mMikeModel = MikeModel()

    /**
     * Private, and reached only through upDownMyMike.
     */
    private fun upMike(recordId: Long, mike: Int) {
        val operate = "UP"
        mMikeModel.operateMike(recordId, mike, operate, object : ResponseCallback<MikeResult>() {
            override fun onSuccess(response: MikeResult) {
                // The base class's success handling runs before the view is told.
                super.onSuccess(response)
                mikeView?.onMikeChanged(operate, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError(operate, e)
            }
        })
    }

    private fun downMike(recordId: Long, mike: Int) {
        val operate = "DOWN"
        mMikeModel.operateMike(recordId, mike, operate, object : ResponseCallback<MikeResult>() {
            override fun onSuccess(response: MikeResult) {
                super.onSuccess(response)
                mikeView?.onMikeChanged(operate, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError(operate, e)
            }
        })
    }

    override fun clear() {
        mMikeModel.dispose()
    }

    /**
     * Used only by micMuteSwitch. Unlike the other callbacks, a failure shows a toast instead of
     * calling onMikeError. It reaches the view through the presenter, which is why mikeView is
     * public.
     */
    class MuteMikeCallback(private val operate: String, private val presenter: MikePresenter<*>, recordId: Long) : ResponseCallback<MikeResult>() {
        override fun onSuccess(response: MikeResult) {
            super.onSuccess(response)
            presenter.mikeView?.onMikeChanged(operate, true)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.showErrorToast()
        }
    }

    /**
     * 开麦，闭麦
     */
    fun closeOpenMike(recordId: Long, mike: Int, isClose: Boolean) {
        // isClose = true sends "CLOSE" and false sends "OPEN".
        val operate = if (isClose) "CLOSE" else "OPEN"

        mMikeModel.operateMike(recordId, mike, operate, object : ResponseCallback<MikeResult>() {
            override fun onSuccess(response: MikeResult) {
                super.onSuccess(response)
                mikeView?.onMikeChanged(operate, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError(operate, e)
            }
        })
    }

    fun micMuteSwitch(recordId: Long) {
        // The seat index is taken from the user's own seat, not from the caller; if the user has
        // no seat, nothing is sent.
        val mike = LantaRenManager.getSelfSeat() ?: return

        // isMicMuted() true sends CANCEL_MUTE, otherwise MUTE.
        val operate = when (LantaRenManager.isMicMuted()) {
            true -> "CANCEL_MUTE"
            else -> "MUTE"
        }
        // For example, if the user sits at index 3 and is not muted, this sends "MUTE" for mike 3.
        mMikeModel.operateMike(recordId, mike.index, operate, MuteMikeCallback(operate, this, recordId))
    }

    fun micMuteSwitchOther(recordId: Long, seat: LantaRenSeat) {
        // Uses the target seat's own isMute flag instead of the manager's state for the user's own
        // microphone.
        val operate = when {
            seat.isMute -> "CANCEL_MUTE"
            else -> "MUTE"
        }
        mMikeModel.operateMike(recordId, seat.index, operate, object : ResponseCallback<MikeResult>() {
            override fun onSuccess(response: MikeResult) {
                super.onSuccess(response)
                // false because the action targeted someone else's seat.
                mikeView?.onMikeChanged(operate, false)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError(operate, e)
            }
        })
    }

    /**
     * 跳过麦位
     */
    fun skipMike(recordId: Long, index: Int) {
        val operate = "SKIP"
        mMikeModel.operateMike(recordId, index, operate, object : ResponseCallback<MikeResult>() {
            override fun onSuccess(response: MikeResult) {
                super.onSuccess(response)
                mikeView?.onMikeChanged(operate, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError(operate, e)
            }
        })
    }

    /**
     * Acts as a toggle: a seated user sends "DOWN", and an unseated one sends "UP". Both use the
     * index the caller passed.
     */
    fun upDownMyMike(recordId: Long, mike: Int) {
        // 如果已经开始上麦
        if (LantaRenManager.getSelfSeat() != null) {
            downMike(recordId, mike)
        } else {
            upMike(recordId, mike)
        }
    }
}
