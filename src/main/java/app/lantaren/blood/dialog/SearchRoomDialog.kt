/*
 * Takes a room id typed by the user, looks it up through SearchPresenter and joins the first match
 * when its status allows. searchRoom disables the enter button and starts the search, and the
 * presenter answers through showEnd, which turns the button back on. A failed result shows an
 * error toast and keeps the dialog open for another try. A successful result always closes the
 * dialog, whether or not a room was joined.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastRes
import app.chat.helper.showFragmentToastText
import app.fragment.BaseMvpFragment
import app.game.blood.presenter.SearchPresenter
import app.remote.api.LantaRenJoinHelper
import app.ui.binding.RoomIdBinding as DialogSearchRoomBinding
import app.voice.room.game.view.BloodResultView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.SearchBean

class SearchRoomDialog : BaseMvpFragment<SearchPresenter, BloodResultView>(), BloodResultView {

    private lateinit var mSearBinding: DialogSearchRoomBinding

    override fun getViewClass(): Class<BloodResultView> = BloodResultView::class.java

    /**
     * Null or empty text returns without disabling the button or calling the presenter, but text
     * made only of spaces is still sent.
     */
    fun searchRoom() {
        val roomId = mSearBinding.roomIdEdit.getEditTextContent()
        if (roomId.isNullOrEmpty()) {
            return
        }
        mSearBinding.enterButton.isEnabled = false
        // The button stays off until showEnd turns it back on, which blocks a second search while
        // one is still running.
        presenter.searchRoomWithID(roomId, "VOICE_ROOM", 1, false)
    }

    override fun showEnd(result: Result<List<SearchBean>?>, noMore: Boolean) {
        mSearBinding.enterButton.isEnabled = true
        if (result.isSuccess) {
            result.onSuccess { searchBeanList ->
                if (searchBeanList.isNullOrEmpty()) {
                    showFragmentToastText("")
                    // Nothing found: there is no room to join
                    return@onSuccess
                }
                // Only the first result is used. A status of 1 joins that room by its id, and any
                // other status shows search_room_fail instead.
                val searchResult = searchBeanList[0]
                val status = searchResult.status
                if (status == 1) {
                    LantaRenJoinHelper.joinRoom(
                        requireActivity(),
                        searchResult.id,
                        null,
                        null
                    )
                } else {
                    showFragmentToastRes(R.string.search_room_fail)
                }
            }
            // This runs after the onSuccess block even when that block returns early, so an empty
            // result list also closes the dialog.
            dismiss()
        } else {
            showErrorToast(result.exceptionOrNull())
        }
    }

    override fun getPresenterClass(): Class<SearchPresenter> = SearchPresenter::class.java

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        // Keeps the base layout settings and only centres the window.
        attributes.gravity = Gravity.CENTER
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mSearBinding = DialogSearchRoomBinding.inflate(inflater)
        return mSearBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSearBinding.closeIcon.setOnClickListener {
            dismiss()
        }
        mSearBinding.enterButton.setOnClickListener {
            searchRoom()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
