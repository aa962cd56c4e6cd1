package app.verify.presenter

import app.network.ResponseCallback

/**
 * Receives the order submission result; both the success and the error handler do nothing.
 */
class VerifyResultCallback : ResponseCallback<String>() {
    override fun onSuccess(data: String?) {

    }

    override fun onError(message: String?, code: String?) {

    }
}
