/*
 * Shows the signed-in user's profile for editing and uploads and saves the changes. The nickname,
 * sex, birthday, signature, avatar and a three-column media grid are filled from
 * AccountManager.getUserInfo(). Edits come from several places: the nickname and signature dialogs
 * (through GiftChangeViewModel's LiveData), the birthday picker, the photo album dialog and the
 * media delete buttons. Each edit sets hasChanges and shows the save button. Saving runs
 * handleExit → prepareSave → uploadMedia → submitUserInfo. uploadMedia walks a list whose first
 * entry is the avatar, one upload at a time, using the shared uploadIndex; the saving flag blocks
 * a second save while one is in progress.
 */
package cn.seltarel.venus.my

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.account.AccountManager
import app.album.callback.NoOpPhotoAlbumCallback
import app.album.dialog.PhotoAlbumDialog
import app.chat.helper.dpToPx
import app.chat.helper.getThumbnailUrl
import app.chat.helper.showToast
import app.contract.dialog.BirthdayPickerDialog
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.DialogLauncher
import app.contract.dialog.EditNoteDialog
import app.contract.dialog.SimpleDialog
import app.contract.dialog.TextInputDialog
import app.gift.view.AgeFormatter
import app.gift.view.GiftChangeViewModel
import app.image.GlobalConfig
import app.json.JsonUtil
import app.mine.provider.UserInfoApi
import app.net.ApiException
import app.core.common.net.callback.ResultCallback2
import app.room.data.GiftBanner
import app.room.data.GiftFilter
import app.route.RouteNavigator
import app.stats.EventTracker
import app.stats.EventSender
import app.svga.dialog.args.ArgsBundles
import app.time.DateUtils as TimeUtils
import app.toast.ToastUtils
import app.ui.binding.AvatarBinding2 as IncludeInvalidAvatarDialogBinding
import app.upload.UcloudUploader
import app.upload.UploadCallback
import app.upload.UploadResult
import app.util.ActivityUtils
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.base.view.IconButtonTextView
import cn.seltarel.common.bean.MediaItemBean
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ChangedInfo
import cn.seltarel.venus.bean.InvalidAvatarBean
import cn.seltarel.venus.bean.MediaBean
import cn.seltarel.venus.bean.UserInfo
import cn.seltarel.venus.bean.UserInfoBean
import cn.seltarel.venus.dialog.BaseDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.dividerBuilder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import kotlin.properties.Delegates

/**
 * Opened by ARouter through this path.
 */
@Route(path = "/me/info/edit")
class EditUserInfoActivity : BaseActivity() {
    // views of the layout, looked up by id
    private val avatar_iv: android.widget.ImageView get() = findViewById(R.id.avatar_iv)
    private val loadingView: cn.seltarel.common.view.LoadingView get() = findViewById(R.id.loadingView)
    private val recyclerview: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview)
    private val sign_tv: android.widget.TextView get() = findViewById(R.id.sign_tv)
    private val user_birthday_item: android.widget.TextView get() = findViewById(R.id.user_birthday_item)
    private val user_name_item: android.widget.TextView get() = findViewById(R.id.user_name_item)
    private val user_sex_item: android.widget.TextView get() = findViewById(R.id.user_sex_item)
    private val user_sign_ll: android.view.View get() = findViewById(R.id.user_sign_ll)
    /**
     * Only the birthday picker assigns this, always in yyyyMMdd form, so any non-blank value marks
     * the form dirty. handleExit sends this value as the birthday, so it stays empty unless the
     * picker was used.
     */
    private var selectBirth: String by Delegates.observable("") { _, _, newValue ->
        if (newValue.isNotBlank()) {
            hasChanges = true
            showSaveButton()
        }
    }
    /**
     * Holds the picked date in yyyy.MM.dd form, which getBirthdayCalendar uses as the picker's
     * starting date. initViews does not fill it, so the first picker opening uses the fallback
     * date.
     */
    private var birthday: String = ""
    private var nickName: String? = ""
    private var signature: String? = ""
    private var avatarUrl: String? = ""
    private var hasChanges = false
    /**
     * Index of the next entry in the list that uploadMedia is walking. It is kept across the
     * asynchronous callbacks and set back to 0 in submitUserInfo.
     */
    private var uploadIndex = 0
    /**
     * Holds the real media items. The adapter shows the same items in the same order, plus one
     * trailing empty MediaBean as an add slot when there are fewer than six.
     */
    private val mediaList: MutableList<MediaBean> = ArrayList()
    private val mediaAdapter = UserProfileMediaAdapter(ArrayList())
    private var userInfo: UserInfo? = null
    /**
     * Set in prepareSave and cleared in both request callbacks, so a second save click during
     * uploads does nothing.
     */
    private var saving = false

    /**
     * Receives results from the nickname and signature dialogs. A value equal to the copy loaded
     * in userInfo is ignored, so confirming the original text does not mark the form dirty.
     */
    inner class ChangedInfoObserver : Observer<ChangedInfo> {
        override fun onChanged(changedInfo: ChangedInfo) {
            if (changedInfo.type == ChangedInfo.TYPE_NICK) {
                if (!TextUtils.equals(userInfo?.nick_name, changedInfo.content)) {
                    nickName = changedInfo.content
                    user_name_item.setHint(nickName)
                    hasChanges = true
                    showSaveButton()
                }
            } else if (changedInfo.type == ChangedInfo.TYPE_NOTE) {
                if (!TextUtils.equals(userInfo?.signature, changedInfo.content)) {
                    signature = changedInfo.content
                    showSignature(signature)
                    hasChanges = true
                    showSaveButton()
                }
            }
        }

    }

    override fun getTrackProperties(): JSONObject {
        return EventSender.buildContentJson(-17, 6)
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    /**
     * A null or empty signature hides the text view.
     */
    private fun showSignature(signature: String?) {
        sign_tv.text = signature
        sign_tv.visibility = if (signature.isNullOrEmpty().not()) View.VISIBLE else View.GONE
    }

    /**
     * Back goes through handleExit(true), so unsaved changes bring up the save prompt instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        handleExit(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitivty_eidt_user_info)
        findViewById<TextView>(R.id.tv_pref_setting_base_title)?.apply {
            text = "资料编辑"
        }
        findViewById<TextView>(R.id.tv_pref_setting_base_title)?.setTextColor(ContextCompat.getColor(this, R.color.c_cfda4a))
        val statusBarWrapper = findViewById<View>(R.id.status_bar_wrapper)
        // Gives the wrapper the status-bar height, because shouldAddStatusBarPlaceholder returns
        // false and no placeholder is added.
        statusBarWrapper.layoutParams.height = ActivityUtils.getStatusBarHeight(this)
        findViewById<IconButtonTextView>(R.id.iv_pref_setting_back_button).apply {
            setButtonType(3)
            setOnClickListener {
                // 处理关闭时的.onBackPressed()
                handleExit(true)
            }
        }
        // The top-right text acts as the save button; handleExit(false) saves or finishes without
        // asking.
        findViewById<TextView>(R.id.tv_pref_setting)?.apply {
            setOnClickListener {
                EventTracker.trackClickDefault(this@EditUserInfoActivity, -171, 6)
                handleExit(false)
            }
        }
        initViews()
    }

    /**
     * Rebuilds the grid from mediaList and adds an empty MediaBean as the add slot while there are
     * fewer than 6 items. For example, 4 media show 5 cells and 6 media show 6.
     */
    private fun refreshMediaList() {
        val filtered = mediaList
        mediaAdapter.data.clear()
        mediaAdapter.notifyDataSetChanged()

        mediaAdapter.addData(filtered)
        if (filtered.size < 6) {
            mediaAdapter.addData(MediaBean())
        }
    }


    /**
     * Only a 10-character birthday such as yyyy.MM.dd is parsed. Anything else falls back to the
     * calendar that TimeUtils.parseCalendar builds from the fixed strings.
     */
    private fun getBirthdayCalendar(): Calendar {
        var calendar = Calendar.getInstance()
        if (birthday.isNotEmpty() && birthday.length == 10) {
            calendar.timeInMillis = TimeUtils.parseTime(birthday, "yyyy.MM.dd")
        } else {
            calendar = TimeUtils.parseCalendar("1995.01.01", "1996.01.01", "yyyy.MM.dd")
        }
        return calendar
    }

    private fun initViews() {
        ViewModelProvider(this).get(GiftChangeViewModel::class.java).changedLiveData.observe(
            this,
            ChangedInfoObserver()
        )
        userInfo = AccountManager.getUserInfo()
        userInfo?.let {
            it.medias?.let(mediaList::addAll)
            // Turns a blank birthday into "". A null birthday would otherwise be appended as the
            // text "null" in the hint built below.
            it.birthday = if (it.birthday.isNullOrBlank()) {
                ""
            } else {
                it.birthday
            }
            nickName = it.nick_name
            avatarUrl = it.avatar
            signature = it.signature
            user_birthday_item.setHint(buildString {
                append(it.birthday)
                append(if (it.constellation.isNullOrBlank()) "" else " ${it.constellation}")
            })
            // A sex value of 1 shows 男 and any other value shows 女. The field is read-only here;
            // its click only shows a toast.
            user_sex_item.setHint(if (it.sex == 1) "男" else "女")
            user_name_item.setHint(it.nick_name)
            showSignature(it.signature)
            GlobalConfig.getInstance().loadUrlDefault(
                this, avatar_iv,
                it.avatar
            )
        }
        user_name_item.setOnClickListener {
            TextInputDialog.show(
                supportFragmentManager,
                ChangedInfo.TYPE_NICK,
                userInfo?.nick_name ?: ""
            )
        }
        user_sex_item.setOnClickListener {
            showToast("性别不可自行修改，请联系客服")
        }
        user_sign_ll.setOnClickListener {
            // Opens the signature editor with the current local signature. The result comes back
            // through ChangedInfoObserver as TYPE_NOTE.
            DialogLauncher.showDialog(
                this@EditUserInfoActivity, supportFragmentManager,
                EditNoteDialog::class.java.name,
                DialogLauncher.buildArguments(
                    ChangedInfo.TYPE_NOTE,
                    signature,
                    60
                )
            )
        }
        user_birthday_item.setOnClickListener {
            showBirthdayPicker()
        }
        avatar_iv.setOnClickListener {
            showAvatarPicker()
        }
        // Three columns with 7dp spacing between cells.
        val layoutManager = GridLayoutManager(
            mActivity,
            3
        )
        val dividerDecoration = mActivity.dividerBuilder()
            .asSpace()
            .size(dpToPx(7))
            .build()
        dividerDecoration.addTo(
            recyclerview
        )
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = mediaAdapter
        // Deferred with post so the first fill runs after the RecyclerView is laid out.
        recyclerview.post { refreshMediaList() }
        // Removes the same position from the adapter and from mediaList, which relies on the
        // placeholder always being last. The add slot comes back when the count drops from 6 to 5:
        // with 6 media and no slot, a delete leaves 5 media and 5 cells, so a placeholder is
        // appended. With 5 media plus the slot, a delete leaves mediaList at 4, so nothing is
        // added.
        mediaAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.deleteLayout) {
                hasChanges = true
                mediaAdapter.remove(position)
                mediaList.removeAt(position)
                if (mediaList.size == 5
                    && mediaAdapter.itemCount == 5
                ) {
                    mediaAdapter.addData(MediaBean())
                }
                showSaveButton()
            }
        }
        // The add-slot placeholder has no resource_type, so clicking it does nothing. Real items
        // are passed to the media viewer route as MediaItemBean entries together with the clicked
        // position; videos carry their video URL and photos carry an empty one.
        mediaAdapter.setOnItemClickListener { adapter, view, position ->
            val mediaBean = adapter.getItem(position)
            if (mediaBean !is MediaBean) {
                return@setOnItemClickListener
            }
            @Suppress("SENSELESS_COMPARISON")
            if (mediaBean.resource_type != null && mediaBean.resource_type.isNullOrEmpty().not()) {
                val mediaList = mediaList.filter { it.isPhoto() || it.isVideo() }
                    .map {
                        MediaItemBean(
                            it.getPhotoUrl(),
                            if (it.isVideo()) it.getVideoUrl() else "", it.resource_type
                        )
                    }
                val mediaArrayList = mediaList as ArrayList<MediaItemBean>
                val mediaItemBeanArr = mediaArrayList
                RouteNavigator.navigate(
                    "/setting/media_viewer",
                    ArgsBundles.createMediaListArgsDefault(
                        mediaItemBeanArr,
                        position
                    )
                )
            }
        }
    }

    /**
     * Does nothing until some edit has set hasChanges. It then turns the top-right text into a
     * bold, visible 保存 label.
     */
    private fun showSaveButton() {
        if (!hasChanges) return
        findViewById<TextView>(R.id.tv_pref_setting)?.apply {
            text = "保存"
            typeface = Typeface.DEFAULT_BOLD
            visibility = View.VISIBLE
            setTextColor(
                ContextCompat.getColor(
                    this@EditUserInfoActivity,
                    R.color.common_T1
                )
            )
        }
    }

    /**
     * A path chosen in the album dialog reaches onAvatarChanged.
     */
    private fun showAvatarPicker() {
        val dialog = PhotoAlbumDialog()
        dialog.setCallback(object : NoOpPhotoAlbumCallback() {
            override fun onMessage(filePath: String) {
                super.onMessage(filePath)
                if (filePath != null) {
                    onAvatarChanged(filePath)
                }
            }
        })
        dialog.show(
            supportFragmentManager,
            PhotoAlbumDialog::class.java.simpleName
        )
    }

    private fun showBirthdayPicker() {
        val calendar = getBirthdayCalendar()
        // The picker's years run from 1940 to 16 years before the current year. It starts on the
        // stored birthday or on the fallback date.
        val maxYear = Calendar.getInstance().get(Calendar.YEAR) - 16
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        BirthdayPickerDialog.show(
            1940,
            maxYear,
            year,
            month,
            day,
            supportFragmentManager,
            object : DefaultDialogCallback() {

                // The picker returns a yyyy年MM月dd日 string. When isOver18 accepts it, the date is
                // stored as yyyy.MM.dd in birthday and as yyyyMMdd in selectBirth, and the hint
                // shows the date followed by AgeFormatter's text. Otherwise a toast appears and
                // nothing changes. The method returns true in both cases.
                override fun onCheck(data: Any?): Boolean {
                    if (data is String) {
                        val timestamp = TimeUtils.parseTime(data, "yyyy年MM月dd日")
                        if (TimeUtils.isOver18(timestamp)) {
                            val timeStr =
                                TimeUtils.formatTime(timestamp, "yyyy.MM.dd")
                            birthday = timeStr
                            user_birthday_item.setHint("$timeStr ${AgeFormatter.format(timestamp)}")

                            val birthdayTime = TimeUtils.formatTime(timestamp, "yyyyMMdd")
                            selectBirth = birthdayTime
                        } else {
                            ToastUtils.showToast(mActivity, "不能小于18岁")
                        }
                    }
                    return true
                }
            })
    }

    /**
     * Choosing the same path again changes nothing. The new value is a local path with no http
     * prefix, which is how uploadMedia knows it must upload it.
     */
    fun onAvatarChanged(filePath: String) {
        if (filePath != avatarUrl) {
            hasChanges = true
            avatarUrl = filePath
            GlobalConfig.getInstance()
                .loadUrlDefault(
                    this@EditUserInfoActivity,
                    avatar_iv,
                    filePath
                )
            showSaveButton()
        }
    }

    /**
     * Does nothing until userInfo has loaded. It builds a new UserInfo holding only the edited
     * fields, with complete set to true. The empty-nickname check runs before any branch, so even
     * a back press is blocked with a toast while the nickname is empty.
     */
    private fun handleExit(userTrigger: Boolean) {
        if (userInfo == null) {
            return
        }
        val info = cn.seltarel.venus.bean.UserInfo()
        info.complete = true
        info.birthday = selectBirth
        if (nickName.isNullOrEmpty()) {
            ToastUtils.showToast(mActivity, "昵称不能为空")
            return
        }
        info.nick_name = nickName
        // A null signature is sent as "".
        info.signature = if (signature.isNullOrEmpty()) "" else signature
        // A user-triggered exit with changes shows a save prompt, where cancel finishes without
        // saving and confirm saves. Without changes it falls back to normal back handling. The
        // save button saves when there are changes and otherwise just finishes.
        if (userTrigger) {
            if (hasChanges) {
                val dialog: BaseDialog = SimpleDialog(mActivity)
                dialog.setTitleText("当前修改资料尚未保存\n是否保存资料？")
                dialog.setTitleSize(16)
                dialog.setTitleBold(true)
                dialog.setTitleCentered(true)
                dialog.cancelText = "取消"
                dialog.confirmText = "保存"
                dialog.setCallback(object : DefaultDialogCallback() {
                    override fun onClose() {
                        EventTracker.trackClickDefault(this@EditUserInfoActivity, -175, 6)
                        finish()
                    }

                    override fun onAction() {
                        super.onAction()
                        EventTracker.trackClickDefault(this@EditUserInfoActivity, -174, 6)
                        prepareSave(info)
                    }
                })
                dialog.self()
            } else {
                super.onBackPressed()
            }
        } else {
            if (hasChanges) {
                prepareSave(info)
            } else {
                finish()
            }
        }
    }

    /**
     * An empty avatar stops the save before the saving flag is set. Placeholder cells are dropped
     * by the non-blank resource_type filter.
     */
    fun prepareSave(info: cn.seltarel.venus.bean.UserInfo) {
        if (avatarUrl.isNullOrEmpty()) {
            showToast("请上传头像")
            return
        }
        val allPic = mediaList.filter { it.resource_type.isNullOrBlank().not() }
        if (saving) return
        saving = true
        loadingView.show()

        // The avatar goes first as a MediaBean of type RESOURCE_TYPE_AVATAR. This lets it pass
        // through the same upload loop, and submitUserInfo finds it by its type.
        val allPicTemp = mutableListOf<MediaBean>().apply {
            MediaBean().apply {
                resource_type = MediaBean.RESOURCE_TYPE_AVATAR
                frame_url = avatarUrl
                add(this)
            }
            addAll(allPic)
        }
        uploadMedia(info, allPicTemp)
    }

    // 逐个上传本地头像和媒体，全部处理完后提交资料
    fun uploadMedia(
        info: cn.seltarel.venus.bean.UserInfo,
        allPic: MutableList<MediaBean>
    ) {
        // The walk ends once uploadIndex passes the last entry; for example, with size 3 and index
        // 3 the info is submitted.
        if (allPic.size < uploadIndex + 1) {
            submitUserInfo(info, allPic)
            return
        }
        val media = allPic[uploadIndex]
        // An http-prefixed frame_url is treated as already uploaded and skipped.
        if (media.frame_url.startsWith("http")) {
            uploadIndex++
            uploadMedia(info, allPic)
            return
        }
        // 上传
        UcloudUploader.uploadFile(
            mActivity,
            if (media.isVideo()) media.url else media.frame_url,
            object : UploadCallback {
                // A failed upload removes the entry instead of advancing the index, so the same
                // index now points at the next item. If the avatar entry is removed this way,
                // submitUserInfo finds no avatar and info.avatar stays unset.
                override fun onError(e: Exception) {
                    allPic.remove(media)
                    uploadMedia(info, allPic)
                }

                override fun onSuccess(result: UploadResult?) {
                    val url = result?.url
                    if (result == null || TextUtils.isEmpty(url)) {
                        allPic.remove(media)
                        uploadMedia(info, allPic)
                        return
                    }
                    // 检查是否为视频，当为视频时需要先处理视频之后
                    val isVideo = media.isVideo()

                    // For a video, media.url (the video) is uploaded first and its frame_url (the
                    // cover) second. If the cover upload fails, the local frame_url is kept and
                    // the walk still moves on.
                    if (isVideo) {
                        media.url = url
                        UcloudUploader.uploadFile(
                            mActivity,
                            media.frame_url,
                            object : UploadCallback {
                                override fun onError(e: Exception) {
                                    uploadIndex++
                                    uploadMedia(info, allPic)
                                }

                                override fun onSuccess(result: UploadResult?) {
                                    val url = result?.url
                                    if (result != null && TextUtils.isEmpty(url).not()) {

                                        media.frame_url = url
                                    }
                                    uploadIndex++
                                    uploadMedia(info, allPic)
                                }
                            })
                    } else {
                        // A photo stores the remote URL in both frame_url and url.
                        uploadIndex++
                        media.frame_url = url
                        media.url = url
                        uploadMedia(info, allPic)
                    }
                }
            })
    }

    fun submitUserInfo(
        info: cn.seltarel.venus.bean.UserInfo,
        allPic: MutableList<MediaBean>
    ) {
        // The avatar is set only when its entry now holds an http URL.
        allPic.firstOrNull {
            it.resource_type?.equals(MediaBean.RESOURCE_TYPE_AVATAR) == true
                    && it.frame_url?.startsWith("http") == true
        }?.let { info.avatar = it.frame_url }
        // Everything except the avatar entry is sent as medias.
        info.medias = allPic.filter { it.resource_type != MediaBean.RESOURCE_TYPE_AVATAR }
        uploadIndex = 0
        UserInfoApi(mActivity, this@EditUserInfoActivity)
            .requestUserInfo(
                JsonUtil.getGson().toJson(
                    info,
                    cn.seltarel.venus.bean.UserInfo::class.java
                ), object : ResultCallback2<UserInfoBean>() {
                    override fun onSuccess(data: UserInfoBean?) {
                        saving = false
                        loadingView.hide()
                        data?.let {
                            // This check runs before AccountManager.setUserInfo, so it still sees
                            // the old state. GiftFilter is posted only when the profile changes
                            // from incomplete to complete.
                            if (AccountManager.isProfileComplete().not()
                                && it.base.complete
                            ) {
                                EventBus.getDefault().post(GiftFilter())
                            }
                            AccountManager.setUserInfo(it.base)
                        }
                        EventBus.getDefault().post(GiftBanner())
                        ToastUtils.showToast(mActivity, "保存成功")
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        saving = false
                        loadingView.hide()
                        ToastUtils.showToast(
                            mActivity,
                            "保存失败 ${e?.message}"
                        )
                        // Error code 501 with an InvalidAvatarBean payload shows a dialog with a
                        // 200dp thumbnail of the rejected avatar and the server's title and
                        // description. The dialog has no cancel button and is not dismissed by
                        // tapping outside.
                        if (e?.code == 501 && e?.data is InvalidAvatarBean) {
                            val validFaceExtra = e?.data as InvalidAvatarBean
                            val bind = IncludeInvalidAvatarDialogBinding.inflate(layoutInflater)
                            GlobalConfig.getInstance().loadUrlDefault(
                                this@EditUserInfoActivity, bind.ivAvatar,
                                validFaceExtra.url.getThumbnailUrl(dpToPx(200))
                            )
                            val dialog: BaseDialog = SimpleDialog(mActivity)
                            dialog.setTitleText(validFaceExtra.title)
                            dialog.setTitleColor(R.color.c_333333)
                            dialog.setMessageText(validFaceExtra.desc)
                            dialog.setMessageCentered(true)
                            dialog.setMessageSize(13)
                            dialog.setMessageColor(R.color.common_T2)
                            dialog.showCancel = false
                            dialog.confirmText = "前往修改"
                            dialog.setOutsideCancelable(false)
                            dialog.showClose = true
                            dialog.setHeaderView(bind.root)
                            dialog.self()
                        }
                    }


                }
            )
    }
}
