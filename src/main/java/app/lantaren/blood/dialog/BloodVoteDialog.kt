/*
 * Ends the game after the host picks a winning camp. The camp is chosen with radio buttons in a
 * layout inflated from a ViewStub into the vote layout. Confirming calls presenter.overGame with
 * the current gid and the camp. The presenter then reports back through showStart, which on
 * success dismisses and passes the same camp to BloodGameManager.gameOver. The radio listener, the
 * confirm handler and showStart all share selectedCamp, so a camp must be checked before
 * confirming.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.blood.BloodGameManager
import app.chat.helper.getResString
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastRes
import app.fragment.BaseMvpFragment
import app.game.blood.presenter.GameOverPresenter
import app.ui.binding.GameRoomBinding as DialogBloodVoteBinding
import app.ui.binding.WinSideSelectBinding as DialogBloodOverBinding
import app.voice.room.game.view.BloodStartView
import cn.seltarel.venus.R

/**
 * 结束游戏的Dialog
 */
class BloodVoteDialog : BaseMvpFragment<GameOverPresenter, BloodStartView>(), BloodStartView {
  private lateinit var voteBinding: DialogBloodVoteBinding
  private lateinit var overBinding: DialogBloodOverBinding
  /**
   * This is null until a radio is checked, then "GOOD", "EVIL", or "" for the stop option.
   * showStart reads its value at the time the result arrives, not at the time the request was
   * sent.
   */
  private var selectedCamp: String? = null

  companion object {
  }

  override fun getViewClass(): Class<BloodStartView> = BloodStartView::class.java
  override fun getPresenterClass(): Class<GameOverPresenter> = GameOverPresenter::class.java

  /**
   * This is the presenter's callback for overGame. On failure it shows the exception's error toast
   * and keeps the dialog open, so the host can confirm again.
   */
  override fun showStart(result: Result<Any>) {
    if (result.isSuccess) {
      dismiss()
      BloodGameManager.gameOver(selectedCamp!!)
    } else {
      showErrorToast(result.exceptionOrNull())
    }
  }

  override fun adjustLayoutParams(lp: WindowManager.LayoutParams) {
    super.adjustLayoutParams(lp)
    // Centers the dialog on the screen.
    lp.gravity = Gravity.CENTER
  }

  override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    voteBinding = DialogBloodVoteBinding.inflate(inflater)
    return voteBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    voteBinding.closeIv.setOnClickListener {
      dismiss()
    }
    voteBinding.titleTv.text = getResString(R.string.game_status)

    // A ViewStub can be inflated only once. This runs against the binding created for this view,
    // and overBinding wraps the inflated layout.
    overBinding = DialogBloodOverBinding.bind(voteBinding.gameOverViewStub.inflate())

    // Any other checked id leaves selectedCamp unchanged.
    overBinding.selectGroup.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.winSideGood -> {
          selectedCamp = "GOOD"
        }
        R.id.winSideEvil -> {
          selectedCamp = "EVIL"
        }
        R.id.winSideStop -> {
          selectedCamp = ""
        }
      }
    }

    // With no camp chosen, a toast appears and no request is sent. If gameProgress is null,
    // nothing is sent and no message is shown.
    overBinding.backIv.setOnClickListener {
      if (selectedCamp == null) {
        showFragmentToastRes(R.string.game_status)
        return@setOnClickListener
      }
      BloodGameManager.gameProgress?.run {
        presenter.overGame(gid, selectedCamp!!)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
