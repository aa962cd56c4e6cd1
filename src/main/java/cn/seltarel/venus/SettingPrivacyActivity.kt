/*
 * Privacy settings screen that shows a granted or denied hint for each of three permission rows
 * and links to the privacy policy. Tapping any row sets a refresh flag and opens the system app
 * settings; when the user returns, onResume sees the flag, clears it and queries each permission
 * again. Hints are also filled once at the end of onCreate. On the first start onResume finds the
 * flag false, so the hints are not refreshed twice.
 */
package cn.seltarel.venus

import android.Manifest
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.feature.api.ApiUrls
import app.route.RouteNavigator
import app.util.PermissionHelper
import app.core.common.span.ClickSpan
import app.core.common.span.SpanBuilder
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.view.CommonItemView
import com.alibaba.android.arouter.facade.annotation.Route
import app.svga.dialog.args.ArgsBundles.createWebUrlArgs

@Route(path = "/setting/privacy")
class SettingPrivacyActivity : BaseActivity() {

    /**
     * 标识是否需要刷新权限展示
     * 进入权限设置界面后标识需要，返回后刷新
     */
    private var needsPermissionRefresh = false

    /**
     * Maps each permission name to its row; updatePermissionHints walks only these keys, so a row
     * that is never registered here never gets a hint.
     */
    private val permissionItems = mutableMapOf<String, CommonItemView>()

    /**
     * Shared by all three rows: every row opens the same app settings page rather than a single
     * permission request.
     */
    private val permissionClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Set before leaving, so the onResume that runs on return knows the grants may have
            // changed.
            needsPermissionRefresh = true
            PermissionHelper.openAppSettings(this@SettingPrivacyActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)
        findViewById<View>(R.id.top_bar).findViewById<TextView>(R.id.tv_middle)?.setText(R.string.publice)
        findViewById<View>(R.id.top_bar).findViewById<View>(R.id.iv_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<CommonItemView>(R.id.layout_privacy_phone).apply {
            setOnClickListener(permissionClickListener)
            permissionItems[Manifest.permission.READ_PHONE_STATE] = this
        }
        findViewById<CommonItemView>(R.id.layout_privacy_storage).apply {
            setOnClickListener(permissionClickListener)
            permissionItems[Manifest.permission.READ_EXTERNAL_STORAGE] = this
        }
        findViewById<CommonItemView>(R.id.layout_privacy_audio).apply {
            setOnClickListener(permissionClickListener)
            permissionItems[Manifest.permission.RECORD_AUDIO] = this
        }

        findViewById<TextView>(R.id.tv_privacy_agreement).apply {
            text = SpanBuilder().apply {
                append(getString(R.string.findme_privacy_tips))
                append(getString(R.string.agreement_name))
                // Only this appended span is clickable, and it routes to the web page showing the
                // privacy policy URL.
                append(object : ClickSpan(ContextCompat.getColor(this@SettingPrivacyActivity, R.color.base_red_2), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        RouteNavigator.navigate("/web/activity", createWebUrlArgs(ApiUrls.UrlConstants.privacyPolicy))
                    }
                })
            }.build()
            // Without this movement method the text view does not pass taps to the span, so the
            // policy link would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
        updatePermissionHints()
    }

    override fun onResume() {
        super.onResume()
        if (needsPermissionRefresh) {
            // Cleared first so that later resumes which did not come from the settings page skip
            // the permission queries.
            needsPermissionRefresh = false
            updatePermissionHints()
        }
    }

    fun updatePermissionHints() {
        permissionItems.keys.forEach { permission ->
            val hasPermission = PermissionHelper.hasPermission(MainApplication.getAppContext(), permission)
            // The hint reflects the current grant state at each call, so a permission revoked in
            // settings shows as denied after returning.
            permissionItems[permission]?.setHint(getString(if (hasPermission) R.string.permission_granted else R.string.permission_denied))
        }
    }

}
