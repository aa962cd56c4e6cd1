/*
 * Offers the host controls for the game's phases. It reads dayNight once when the view is created
 * and shows either the enter-night or the enter-day action, never both. The other actions open the
 * vote dialog or the end-game dialog. Entering night, voting and closing the game are refused with
 * a toast while BloodGameManager reports audio playing. Each action that goes ahead dismisses this
 * dialog.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.blood.BloodGameManager
import app.chat.helper.showFragmentToastRes
import app.chat.helper.showFragmentToastText
import app.dialog.BaseDialogFragment
import app.ui.binding.GameVotingBinding as DialogBloodToolBinding
import cn.seltarel.venus.R

/**
 * 时间进程的操作Dialog
 */
class BloodToolDialog : BaseDialogFragment() {
  private lateinit var toolBinding: DialogBloodToolBinding

  override fun getDialogTheme(): Int = R.style.Dialog


  override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    toolBinding = DialogBloodToolBinding.inflate(inflater)
    return toolBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A day_night value of 1 means night. A null dayNight counts as day, so the enter-night action
    // is shown.
    val isNight = BloodGameManager.dayNight?.day_night == 1

    // The visibility is set only once here, so the two layouts do not follow a phase change while
    // the dialog stays open.
    toolBinding.enterNightLayout.visibility = if (isNight) View.GONE else View.VISIBLE
    toolBinding.enterDayTimeLayout.visibility = if (isNight) View.VISIBLE else View.GONE

    // While audio plays, a toast is shown and the dialog stays open. Otherwise it moves to night
    // and closes.
    toolBinding.enterNightLayout.setOnClickListener {
      if (BloodGameManager.isAudioPlaying()) {
        showFragmentToastRes(R.string.not_click)
        return@setOnClickListener
      }
      BloodGameManager.advanceToNight()
      dismiss()
    }

    // Unlike the other actions, entering day has no audio check.
    toolBinding.enterDayTimeLayout.setOnClickListener {
      BloodGameManager.setDay()
      dismiss()
    }

    toolBinding.votingLayout.setOnClickListener {
      if (BloodGameManager.isAudioPlaying()) {
        showFragmentToastRes(R.string.not_vote)
        return@setOnClickListener
      }
      // The phase is read again at click time rather than reusing isNight, so a phase change after
      // opening is respected here.
      val isNightNow = BloodGameManager.dayNight?.day_night == 1
      if (isNightNow) {
        showFragmentToastText("夜晚不能发起投票")
        return@setOnClickListener
      }
      // The vote dialog goes on the activity's fragment manager, so dismissing this dialog right
      // after does not remove it. The argument "key" = 1 is passed to BloodVoteDialog2.
      BloodVoteDialog2().apply {
        arguments = bundleOf("key" to 1)
      }.show(requireActivity().supportFragmentManager, BloodVoteDialog2::class.java.name)
      dismiss()
    }

    toolBinding.closeGameLayout.setOnClickListener {
      if (BloodGameManager.isAudioPlaying()) {
        showFragmentToastRes(R.string.not_close)
        return@setOnClickListener
      }
      // Opens the end-game dialog, where the winning camp is chosen.
      BloodVoteDialog().show(requireActivity().supportFragmentManager,BloodVoteDialog::class.java.name)
      dismiss()
    }

    toolBinding.closeImage.setOnClickListener {
      dismiss()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
