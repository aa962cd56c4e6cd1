/*
 * Runs a three-stage identity check: show an example picture fetched from the server, show a
 * camera preview and take a photo, then upload the photo and submit its URL. The stage field
 * chooses which panels refreshViews shows, and refreshViews also starts or stops the camera. The
 * busy flag makes onClick ignore taps while an upload or submission is running. Every path starts
 * at tvAuth: the permission check, then initCamera, then the photo callback, then uploadImage,
 * then submitAuthUrl. Both server calls go to api_realAuth, first with no payload and then with
 * auth_url. The camera follows onPause, onResume and onDestroy once it has been built.
 */
package cn.seltarel.venus.my

import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.lifecycle.bind.LifecycleBinder
import app.util.ActivityUtils
import app.util.PermissionHelper
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.util.permission.PermissionCallback
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.ui.binding.CameraPreviewBinding as ActivityRealAuthBinding
import app.request.RequestParams
import app.contract.dialog.AbstractDialogCallback
import app.contract.dialog.SimpleDialog
import app.room.data.GiftCategory
import app.core.feature.media.camera.CameraCallback
import app.core.feature.media.camera.CameraHelper
import app.upload.UcloudUploader
import app.upload.UploadCallback
import app.upload.UploadResult
import app.chat.helper.showToast
import app.image.GlobalConfig
import app.json.JsonUtil
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.bean.RealAuthBean
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus

/**
 * 实名认证
 */
@Route(path = "/me/real_auth")
class RealAuthActivity : BaseActivity(), CameraCallback, View.OnClickListener {
    /**
     * Inflated in onCreate; every view access below depends on that having run first.
     */
    private lateinit var mBinding: ActivityRealAuthBinding
    /**
     * While true, onClick returns at once. It is set by uploadImage and submitAuthUrl and cleared
     * when their results come back or on retry.
     */
    private var busy = false
    // 登场 0:示例 1:拍照 2:上传
    private var stage = 0
    /**
     * Stays null until permission is granted and initCamera runs, so the lifecycle calls on it do
     * nothing before then.
     */
    private var cameraHelper: CameraHelper? = null
    /**
     * Filled by onPhotoTaken; the tvOk branch checks it is not blank before uploading.
     */
    private var photoPath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRealAuthBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // SCREEN_ORIENTATION_LOCKED holds the current orientation, so the display rotation read
        // later in initCamera still matches the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        initViews()
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }


    private fun initViews() {
        // Adds top padding equal to the status bar height, because shouldAddStatusBarPlaceholder
        // returns false.
        mBinding.root.setPadding(0, ActivityUtils.getStatusBarHeight(activity), 0, 0)
        mBinding.tvAuth.setOnClickListener(this)
        mBinding.btnBack.setOnClickListener(this)
        mBinding.tvTakePhoto.setOnClickListener(this)
        mBinding.tvOk.setOnClickListener(this)
        mBinding.tvRetry.setOnClickListener(this)
        // Calls api_realAuth with no auth_url to get the example picture URL. LifecycleBinder ties
        // the request to this activity's lifecycle.
        val builder = RequestParams.RequestParamsBuilder().build(this)
        LifecycleBinder.bindTo(
            this,
            ApiClient.getInstance().request(ApiUrls.api_realAuth, builder, TypedRequest(RealAuthBean::class.java)),
            object : ResultCallback2<RealAuthBean?>() {
                override fun onSuccess(bean: RealAuthBean?) {
                    super.onSuccess(bean)
                    val loader = GlobalConfig.getInstance()
                    loader.loadUrlDefault(this@RealAuthActivity, mBinding.ivImage, bean?.example_pic_url)
                }

                // On error only the base handling runs, so the example image stays unloaded while
                // the screen keeps working.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                }
            })
        // stage starts at 0, so the first layout shows the example panel.
        refreshViews()
    }

    /**
     * Maps stage to visibility. For example, after a photo stage becomes 2: the preview stays
     * visible, the camera stops, tvTakePhoto hides and OK/Retry appear.
     */
    private fun refreshViews() {
        when (stage) {
            0 -> {
                mBinding.rtvPreview.visibility = View.INVISIBLE
                mBinding.csExample.visibility = View.VISIBLE
                mBinding.csAction.visibility = View.GONE
                mBinding.rtvPreview.visibility = View.GONE
            }
            1 -> {
                mBinding.csExample.visibility = View.GONE
                mBinding.csAction.visibility = View.VISIBLE
                mBinding.rtvPreview.visibility = View.VISIBLE
                mBinding.tvTakePhoto.visibility = View.VISIBLE
                mBinding.tvOk.visibility = View.GONE
                mBinding.tvRetry.visibility = View.GONE
                cameraHelper?.start()
            }
            2 -> {
                cameraHelper?.stop()
                mBinding.csExample.visibility = View.GONE
                mBinding.csAction.visibility = View.VISIBLE
                mBinding.rtvPreview.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift between stages 1 and 2.
                mBinding.tvTakePhoto.visibility = View.INVISIBLE
                mBinding.tvOk.visibility = View.VISIBLE
                mBinding.tvRetry.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        if (busy) {
            return
        }
        when (v) {
            mBinding.tvAuth -> {
                checkCameraPermission()
            }
            mBinding.btnBack -> {
                // Back at stage 1 or 2 returns to the example panel; only at stage 0 does it leave
                // the activity.
                if (stage > 0) {
                    stage = 0
                    refreshViews()
                } else {
                    this.exitActivity()
                }
            }
            mBinding.tvTakePhoto -> {
                // Ignored unless the button is shown; the photo arrives later through
                // onPhotoTaken.
                if (v.visibility == View.VISIBLE) {
                    cameraHelper?.takePhoto()
                }
            }
            mBinding.tvOk -> {
                // With no usable path, the screen goes back to stage 1 so the user can retake the
                // photo.
                if (photoPath.isNullOrBlank()) {
                    showToast("")
                    stage = 1
                    refreshViews()
                    busy = false
                } else {
                    // The path was checked as non-blank just above.
                    uploadImage(photoPath!!)
                }

            }
            // Going back to stage 1 makes refreshViews call start on the existing helper, which
            // resumes the preview.
            mBinding.tvRetry -> {
                stage = 1
                refreshViews()
                busy = false
            }
        }
    }

    /**
     * If permission is denied, the preview never starts; a dialog offers to open app settings
     * instead.
     */
    private fun checkCameraPermission() {
        if (PermissionHelper.hasCameraPermission(activity)) {
            startPreview()
        } else {
            PermissionHelper.requestPermission(activity as FragmentActivity, object : PermissionCallback() {
                override fun onPermissionResult(isGranted: Boolean) {
                    super.onPermissionResult(isGranted)
                    if (isGranted) {
                        startPreview()
                    } else {
                        //弹窗 不允许
                        val dialog = SimpleDialog(activity)
                        dialog.setTitleText("请开启相机权限")
                        dialog.setConfirmText("")
                        dialog.setDialogListener(object : AbstractDialogCallback() {
                            override fun onAction() {
                                PermissionHelper.openAppSettings(activity)
                            }
                        })
                        dialog.show()
                    }
                }
            }, "")
        }
    }

    /**
     * initCamera runs before stage changes, so refreshViews for stage 1 finds a built helper.
     */
    private fun startPreview() {
        initCamera()
        stage = 1
        refreshViews()
    }

    private fun initCamera() {
        val builder = CameraHelper.CameraHelperBuilder()
        builder.setCallback(this)
        builder.setCameraId("1")
        builder.setContext(applicationContext)
        builder.setPreview(mBinding.rtvPreview)
        builder.setPreviewSize(Point(3, 4))
        builder.setRotation(windowManager.defaultDisplay.rotation)
        // Releases any earlier helper before replacing it, so tapping tvAuth again does not leave
        // the old camera open.
        cameraHelper?.release()
        cameraHelper = builder.build()
        cameraHelper?.start()
    }

    /**
     * Stops the camera when the screen is left and starts it again on return; both calls do
     * nothing before initCamera.
     */
    override fun onPause() {
        cameraHelper?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraHelper?.start()
    }

    override fun onDestroy() {
        cameraHelper?.release()
        super.onDestroy()
    }


    /**
     * The work is moved onto the UI thread before views change. The stored path, stage 2 and
     * clearing busy together bring up the OK/Retry choice.
     */
    override fun onPhotoTaken(path: String?) {
        runOnUiThread {
            photoPath = path
            stage = 2
            refreshViews()
            busy = false
        }
    }

    /**
     * Empty: camera release and errors leave the current stage as it is.
     */
    override fun onCameraReleased() {
    }

    override fun onCameraError(t: Exception?) {
    }

    /**
     * busy is set before the upload so no tap can start a second one. Success chains into
     * submitAuthUrl; failure returns to stage 1 and clears busy.
     */
    private fun uploadImage(path: String) {
        runOnUiThread {
            busy = true
            UcloudUploader.uploadFile(activity, path, object : UploadCallback {
                override fun onSuccess(uploadResult: UploadResult) {
                    submitAuthUrl(uploadResult.url)
                }

                override fun onError(e: Exception) {
                    showToast("")
                    stage = 1
                    refreshViews()
                    busy = false
                }
            })
        }
    }

    /**
     * Sends auth_url as a JSON body to the same endpoint used for the example picture, with the
     * loader shown while it waits.
     */
    private fun submitAuthUrl(url: String) {
        mBinding.loadView.show()
        busy = true
        val builder = RequestParams.RequestParamsBuilder()
        builder.put("auth_url", url)
        val params = builder.build(this)
        LifecycleBinder.bindTo(
            this,
            ApiClient.getInstance().request(ApiUrls.api_realAuth, JsonUtil.toJson(params), emptyMap(), TypedRequest(RealAuthBean::class.java)),
            object : ResultCallback2<RealAuthBean?>() {
                override fun onSuccess(bean: RealAuthBean?) {
                    super.onSuccess(bean)
                    mBinding.loadView.hide()
                    // Stays at stage 2, so the captured photo remains on screen until the delayed
                    // exit.
                    stage = 2
                    refreshViews()
                    if (bean != null) {
                        val userInfo = AccountManager.getUserInfo()
                        // Copies verify_status into the cached user info, saves it, and posts a
                        // GiftCategory event on the default EventBus.
                        userInfo?.real_auth_status = bean.verify_status
                        if (bean.isPass) {
                            showToast("")
                        } else {
                            showToast("")
                        }
                        AccountManager.setUserInfo(userInfo)
                        EventBus.getDefault().post(GiftCategory())
                    }
                    //1s后退出页面

                    mBinding.loadView.postDelayed({
                        exitActivity()
                        busy = false
                    }, 1000)

                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showToast(e?.message.orEmpty())

                    // Error code 2000 ends like a success, hiding the loader and exiting after one
                    // second. Any other code returns to stage 1 for a retake.
                    if (e?.code == 2000) {
                        mBinding.loadView.hide()
                        mBinding.loadView.postDelayed({
                            busy = false
                            exitActivity()
                        }, 1000)
                    } else {
                        mBinding.loadView.hide()
                        stage = 1
                        refreshViews()
                        busy = false
                    }
                }
            })
    }


}
