package app.client.main.star.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.account.AccountManager
import app.chat.callback.StarStatusCallback
import app.chat.helper.showFragmentToastText
import app.fragment.BaseMvpFragment
import app.star.presenter.ApplyAddStarPresenter
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatApplyAddStarBody

/**
 * Asks a visitor for the answer that a star joined by question wants, and applies to join with it
 * (ApplyAddStarPresenter); on success the callback hears of it and the dialog closes.
 */
class StarQuestionDialogFragment(
    private val serverId: Long = 0L,
    private val callback: Callback? = null
) : BaseMvpFragment<ApplyAddStarPresenter, StarStatusCallback>(), StarStatusCallback {

    /** Told once the application was sent. */
    interface Callback {
        fun onApplied()
    }

    override fun getPresenterClass(): Class<ApplyAddStarPresenter> = ApplyAddStarPresenter::class.java

    override fun getViewClass(): Class<StarStatusCallback> = StarStatusCallback::class.java

    override fun getDialogTheme(): Int = R.style.CenterDialogStyle

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.star_question_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val answer = view.findViewById<EditText>(R.id.questionAnswerEt)
        view.findViewById<View>(R.id.questionApplyTv).setOnClickListener {
            val body = QChatApplyAddStarBody()
            body.msg = answer.text.toString().trim()
            // The arguments keep the star when the dialog is rebuilt, which takes no constructor values.
            body.server_id = arguments?.getLong("server_id") ?: serverId
            body.uid = AccountManager.getUid()
            presenter.postApplyAddStar(body)
        }
    }

    override fun onRefresh() {
        callback?.onApplied()
        dismissAllowingStateLoss()
    }

    /** Failure comes as (code, true); the end of a successful call as ("", false). */
    override fun notifyResult(channelId: String, isError: Boolean) {
        if (isError) {
            showFragmentToastText(this, if (TextUtils.isEmpty(channelId)) getString(R.string.get_failure) else channelId)
        }
    }

    companion object {
        fun show(serverId: Long, fragmentManager: FragmentManager, callback: Callback?) {
            StarQuestionDialogFragment(serverId, callback)
                .apply { arguments = bundleOf("server_id" to serverId) }
                .show(fragmentManager, StarQuestionDialogFragment::class.java.name)
        }
    }
}
