/*
 * Holds a StarStatusCallback and creates a repository but makes no requests. Its only behaviour is
 * disposing that repository in clear().
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.chat.callback.StarStatusCallback
import app.qchat.star.QChatStarRepository

class IdlePresenter(private val mView: StarStatusCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

}
