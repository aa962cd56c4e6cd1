/*
 * Creates a star from a typed name and an optional cover image. The text watcher enables the
 * create button only while the name is non-empty. The cover comes from an album dialog whose
 * returned path is stored and previewed. Tapping create sends the name and cover path to the
 * presenter. The creating flag blocks the picker and further create taps from the moment a request
 * is issued until notifyLoadState clears it. onStarInfo handles success by closing the screen.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.album.dialog.PhotoAlbumDialog
import app.album.callback.NoOpPhotoAlbumCallback
import app.star.presenter.StarCreatePresenter
import app.chat.callback.StarInfoCallback
import app.room.data.star.StarStatus
import app.ui.binding.CreateStarBinding
import app.chat.helper.LogUtil
import app.chat.helper.showToast
import app.text.SimpleTextWatcher
import app.util.ActivityUtils
import app.util.AppUtils
import app.image.GlobalConfig
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarCreateBody
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 创建星球
 */
@Route(path = "/main/CREATE_STAR")
class QChatCreateStarActivity : MVPBaseActivity<StarCreatePresenter, StarInfoCallback>(), StarInfoCallback,
    View.OnClickListener {
    /**
     * True from a create tap until notifyLoadState. onStarInfo does not clear it because it
     * finishes the activity.
     */
    private var creating = false
    /**
     * Holds the path returned by the album dialog. It stays empty when no cover is picked and is
     * sent as is.
     */
    private var coverUrl: String = ""
    private val mBinding: CreateStarBinding by lazy {
        CreateStarBinding.inflate(layoutInflater)
    }


    private fun openImagePicker() {
        val albumDialog = PhotoAlbumDialog()
        // Only onMessage is overridden, and the returned path is forwarded to setCoverPath.
        albumDialog.setCallback(object : NoOpPhotoAlbumCallback() {
            override fun onMessage(path: String) {
                super.onMessage(path)
                setCoverPath(path)
            }
        })
        albumDialog.show(supportFragmentManager, PhotoAlbumDialog::class.java.simpleName)
    }

    /**
     * With show true, both add icons are visible and the cover is INVISIBLE, so it keeps its
     * layout space. With false, the add icons are GONE and the cover is visible.
     */
    private fun showCoverPlaceholder(show: Boolean) {
        mBinding.starCoverAddIv.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.iconAddIv.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.starCoverIv.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun setCoverPath(coverPath: String?) {
        // A null or empty path shows the failure toast and leaves coverUrl and the placeholder as
        // they were.
        if (TextUtils.isEmpty(coverPath)) {
            showToast(getString(R.string.image_upload_fail))
            return
        }
        showToast(getString(R.string.image_upload_success))
        this.coverUrl = coverPath ?: ""
        showCoverPlaceholder(false)
        // Past the emptiness check coverPath is non-null, so the !! holds.
        GlobalConfig.getInstance().loadUrlDefault(this, mBinding.starCoverIv, coverPath!!)
    }


    override fun notifyLoadState(msg: String, isLoading: Boolean) {
        // (code, true) when the call failed; ("", false) when it is done
        if (!isLoading) {
            showToast(if (TextUtils.isEmpty(msg)) getString(R.string.msg_notify_success) else msg)
        } else {
            showToast(getString(R.string.open_nation_server_fail))
        }
        // Both branches hide the loader and clear creating, so the user can retry create or pick a
        // cover again.
        hideLoading()
        creating = false
    }

    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.icon_add_iv, R.id.star_cover_add_iv, R.id.star_cover_iv -> {//设置封面
                // Ignored while a create request is pending, so the cover cannot change
                // mid-request.
                if (!creating) {
                    AppUtils.hideKeyboard(mBinding.starNameEt)
                    openImagePicker()
                }
            }
            R.id.immediately_create_tv -> {//创建
                if (!creating) {
                    val starName = mBinding.starNameEt.getEditTextContent()
                    AppUtils.hideKeyboard(mBinding.starNameEt)
                    showLoading()
                    // The body carries two empty strings, then coverUrl, the typed name and
                    // "OPEN".
                    presenter.postCreateStar(QChatStarCreateBody("", "", coverUrl, starName, "OPEN"))
                    // Set only after the request is issued. It blocks repeat taps until
                    // notifyLoadState.
                    creating = true
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initViews()
    }

    override fun getPresenterClass(): Class<StarCreatePresenter> {
        return StarCreatePresenter::class.java
    }

    override fun getViewClass(): Class<StarInfoCallback> {
        return StarInfoCallback::class.java
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }


    private fun initViews() {
        mBinding.titleBar.statusBarView.layoutParams?.height = ActivityUtils.getStatusBarHeight(this)
        mBinding.titleBar.titleView.text = getString(R.string.create_star)
        mBinding.titleBar.titleView.setTextColor(ContextCompat.getColor(this, R.color.dark_primary_text))
        showCoverPlaceholder(true)
        // Posted on the edit text with a 200 ms delay, so the keyboard opens shortly after the
        // screen is built.
        mBinding.starNameEt.postDelayed({ AppUtils.showKeyboard(mBinding.starNameEt) }, 200)
        mBinding.starNameEt.getEditTextView()
            .addTextChangedListener(textWatcher)
        mBinding.titleBar.backButton.setOnClickListener(this)
        mBinding.starCoverAddIv.setOnClickListener(this)
        mBinding.iconAddIv.setOnClickListener(this)
        mBinding.starCoverIv.setOnClickListener(this)
        mBinding.immediatelyCreateTv.setOnClickListener(this)
    }


    /**
     * Property initializers run at construction, before onCreate, so this watcher already exists
     * when initViews registers it.
     */
    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            updateCreateButton()
        }

    }

    private fun showLoading() {
        mBinding.loadView.show()
    }

    private fun hideLoading() {
        mBinding.loadView.hide()
    }

    private fun updateCreateButton() {
        val starName = mBinding.starNameEt.getEditTextView().text.toString()
        // The template yields the same string as starName. For example, "" disables the button and
        // "a" enables it, and isSelected mirrors enabled for styling.
        val enabled = !TextUtils.isEmpty("$starName")
        mBinding.immediatelyCreateTv.isSelected = enabled
        mBinding.immediatelyCreateTv.isEnabled = enabled
    }


    /**
     * On success the loader is hidden, a StarStatus built with true is logged, and the screen
     * closes.
     */
    override fun onStarInfo(starInfo: QChatStarInfoBean) {
        showToast("")
        hideLoading()
        LogUtil.log(StarStatus(starInfo, true))
        finish()
    }


}
