/*
 * Shared UI helpers for the chat and voice-room screens: dp conversion, resource lookups, toasts,
 * image-loader options, list dividers, title tabs and follow-button styling. Most helpers read the
 * application context from MainApplication, so they work without a view. The toast helpers use the
 * given context only while ActivityUtils reports its activity alive, and otherwise fall back to
 * the application context. checkCreateRoomAuth checks three things in order (ID verification,
 * microphone permission, a bound phone) and reaches OpenLantaRenAction only when all three pass.
 * The functions after the closing comment wrap the earlier ones, and @JvmName keeps their JVM
 * names apart.
 */
@file:JvmName("LantaRenUiKt")

package app.chat.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.net.ApiResult
import app.contract.dialog.AbstractDialogCallback
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.SimpleDialog
import app.fans.gift.FansRelationViewModel
import app.fragment.BaseFragment
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.image.ImageLoader
import app.input.filter.SingleLineInputFilter
import app.login.bindphone.BindPhoneDialog
import app.util.permission.PermissionCallback
import app.room.data.RoomMuteState
import app.room.data.RoomRelationInfo
import app.stats.EventTracker
import app.toast.ToastUtils
import app.util.ActivityUtils
import app.util.Callback
import app.util.PermissionHelper
import app.util.ScreenUtils
import app.view.UrlUtils
import auth.ui.IdVerifyFragment
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.MessageCheck
import cn.seltarel.venus.bean.RelationBean
import cn.seltarel.venus.dialog.BaseDialog
import cn.seltarel.venus.view.indicator.CommonTitleIndicator
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.fondesa.recyclerviewdivider.dividerBuilder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Maps a tag type to a badge drawable: 1 gives the voice badge and 0 the VIP badge. Null, -1 and
 * every other value give 0, which means no resource.
 */
internal fun getTagIconRes(type: Int?): Int = when (type) {
    1 -> R.drawable.dc_svg_index_badge_voice
    0 -> R.drawable.dc_svg_vip_badge
    -1 -> 0
    else -> 0
}

/**
 * Converts through the application context, so it needs no caller context. For example, dpToPx(30)
 * is the default left padding in bindTitleIndicator.
 */
internal fun dpToPx(dp: Int): Int = ScreenUtils.dpToPx(MainApplication.getAppContext(), dp.toFloat())

@SuppressLint("SupportAnnotationUsage")
internal fun getResString(@StringRes resId: Int): String = MainApplication.getAppContext().getString(resId)

/**
 * Passes the same tip drawable for both ImageLoader.Options arguments.
 */
internal fun createTipParams(): ImageLoader.Options? { 
    return ImageLoader.Options(R.drawable.dc_place_tip, R.drawable.dc_place_tip)
 }

internal fun createZeroParams(): ImageLoader.Options { 
    return ImageLoader.Options(0, 0)
 }

/**
 * Passes the same avatar drawable for both ImageLoader.Options arguments.
 */
internal fun createAvatarParams(): ImageLoader.Options? { 
    return ImageLoader.Options(R.drawable.dc_avatar_dread, R.drawable.dc_avatar_dread)
 }

/**
 * Android applies the filters in array order, so the length cap of max characters runs before the
 * single-line filter.
 */
internal fun createLengthFilters(max: Int): Array<InputFilter?> {
    return arrayOf(InputFilter.LengthFilter(max), SingleLineInputFilter())
}

internal fun showAppToastRes(@StringRes resId: Int) {
    ToastUtils.showToast(MainApplication.getAppContext(), resId)
}

/**
 * Returns the single-line filter alone, with no length cap.
 */
internal fun createInputFilters(): Array<SingleLineInputFilter> {
    return arrayOf(SingleLineInputFilter())
}

/**
 * The fragment's context is null once the fragment is detached; showToastRes decides whether to
 * fall back.
 */
internal fun Fragment.showFragmentToastRes(resId: Int) {
    showToastRes(context, resId)
}

/**
 * The toast is never dropped. When the context's activity is not reported alive, the toast goes
 * through the application context instead.
 */
internal fun showToastRes(context: Context?, resId: Int) {
    if (ActivityUtils.isActivityAlive(context)) {
        ToastUtils.showToast(context, resId)
    } else {
        ToastUtils.showToast(MainApplication.getAppContext(), resId)
    }
}

/**
 * pageId is widened to Long for EventTracker. The context passed is null if the fragment is
 * detached.
 */
internal fun BaseFragment.reportViewEvent(pageId: Int, eventId: Int, args: String) {
    EventTracker.trackViewWithArgs(context, pageId.toLong(), eventId, args)
}

internal fun BaseFragment.reportClickEvent(pageId: Int, eventId: Int, args: String) {
    EventTracker.trackClickWithArgs(context, pageId.toLong(), eventId, args)
}

internal fun getAppColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(MainApplication.getAppContext(), colorRes)

/**
 * A detached fragment has a null context, and then the color is read through the application
 * context instead.
 */
internal fun Fragment.getFragmentColor(@ColorRes colorRes: Int): Int {
    val ctx = context
    return ctx?.let { ContextCompat.getColor(it, colorRes) } ?: getAppColor(colorRes)
}

/**
 * Gate that runs before a voice room is opened, checking in a fixed order. An unverified user only
 * gets a prompt and the function returns. A verified user needs RECORD_AUDIO and a non-empty phone
 * before OpenLantaRenAction runs.
 */
internal fun checkCreateRoomAuth(activity: FragmentActivity) {
    val hasPermission = AccountManager.isIdCardVerified()

        // 非实名认证用户，开始身份认证
        if (!hasPermission) {
            // Confirming opens IdVerifyFragment with EmptyOnDismissListener, whose onVerified does
            // nothing. Passing verification therefore does not go on to create the room; the user
            // has to start again.
            val dialog = SimpleDialog(activity)
            dialog.setTitleText("实名认证")
            dialog.setMessageText("开启直播需要通过实名认证，是否进行认证？")
            dialog.setMessageSize(16)
            dialog.setConfirmText("去认证")
            dialog.setDialogListener(object : DefaultDialogCallback() {
                override fun onAction() {
                    val fm: FragmentManager = activity.getSupportFragmentManager()
                    IdVerifyFragment.show(fm, EmptyOnDismissListener())
                }
            })
            dialog.show()
            // Returning here keeps the unverified path from reaching the permission and phone
            // checks below.
            return
        }
        // 认证用户
        if (hasPermission) {
            //判断是否有mic权限
            if (PermissionHelper.hasRecordAudioPermission(activity)) {
                // 判断是否绑定手机号
                if (TextUtils.isEmpty(AccountManager.getPhone())) {
                    // With no phone bound, the bind dialog is shown first. The room opens only
                    // from its success callback, so closing the dialog without binding opens
                    // nothing.
                    val dialog = BindPhoneDialog("creatroom")
                    dialog.setSuccessCallback { OpenLantaRenAction.invoke() }
                    dialog.show(activity.getSupportFragmentManager(), BindPhoneDialog::class.java.name)
                } else {
                    // The phone is already bound, so the room opens at once.
                    OpenLantaRenAction.invoke()
                }
            } else {
                // The microphone permission is not yet held, so RECORD_AUDIO is requested. When it
                // is granted, the callback repeats the same phone check as the branch above.
                PermissionHelper.requestPermission(activity, object : PermissionCallback() {
                    override fun onPermissionResult(granted: Boolean) {
                        super.onPermissionResult(granted)
                        if (granted) {
                            // 判断是否绑定手机号
                            if (TextUtils.isEmpty(AccountManager.getPhone())) {
                                val dialog = BindPhoneDialog("creatroom")
                                dialog.setSuccessCallback { OpenLantaRenAction.invoke() }
                                dialog.show(
                                    activity.getSupportFragmentManager(),
                                    BindPhoneDialog::class.java.name
                                )
                            } else {
                                OpenLantaRenAction.invoke()
                            }
                        } else {
                            // When the permission is denied, a non-cancellable dialog offers to
                            // open the app settings. Room creation is not retried after the user
                            // comes back.
                            val dialog: BaseDialog =
                                SimpleDialog(activity, object : DefaultDialogCallback() {
                                    override fun onAction() {
                                        PermissionHelper.openAppSettings(activity)
                                    }

                                    override fun onClose() {}
                                })
                            dialog.setTitleText("提示")
                            dialog.setMessageText("你未开启麦克风权限暂时无法创建语音房，请在设置中打开[麦克风]权限")
                            dialog.setMessageCentered(true)
                            dialog.setConfirmText("前往开启")
                            dialog.setCancellable(false)
                            dialog.self()
                        }
                    }
                }, android.Manifest.permission.RECORD_AUDIO)
            }
        } else {
            showToast("没有权限创建房间")
        }
    
}

internal fun showToast(content: CharSequence?) {
    // Null shows no toast.
    content?.let { ToastUtils.showToast(MainApplication.getAppContext(), it) }
}

internal fun Activity.showActivityToastRes(@StringRes resId: Int) {
    ToastUtils.showToast(this, resId)
}

/**
 * Shows the throwable's message. A null throwable or a null message falls back to the
 * dt_toast_data_empty string.
 */
internal fun showErrorToast(t: Throwable?) {
    ToastUtils.showToast(MainApplication.getAppContext(), t?.message ?: MainApplication.getAppContext().getString(R.string.dt_toast_data_empty))
}

/**
 * A null content shows nothing; a non-null one follows showToastText's fallback rule.
 */
internal fun Fragment.showFragmentToastText(content: String?) {
    content?.let { showToastText(context, it) }
}

/**
 * Same alive-activity check as showToastRes, but for literal text instead of a resource ID.
 */
internal fun showToastText(context: Context?, content: String) {
    if (ActivityUtils.isActivityAlive(context)) {
        ToastUtils.showToast(context, content)
    } else {
        ToastUtils.showToast(MainApplication.getAppContext(), content)
    }
}

/**
 * Any parse failure returns 0 after logging the stack trace, for example "12a", "" or "3000000000"
 * (which is beyond the Int range). A returned 0 therefore cannot be told apart from a real "0".
 */
internal fun String.toIntSafe(): Int = try {
    toInt()
} catch (e: Exception) {
    e.printStackTrace()
    0
}

/**
 * 将计数转换为字符串
 * @param count 数量
 * @param decimal 小数位数，默认是2
 * @return 字符串，例如：1.20w
 */
fun formatCount(count: Int, decimal: Int = 2): String {
    // Only counts strictly above 10000 are scaled. For example, 12345 with decimal 2 gives 1.2345,
    // formatted as "1.23w". Exactly 10000 falls to the "1w" branch, and 9999 stays "9999".
    // String.format uses the default locale, so the decimal separator can vary.
    if (count > 10000) {
        return String.format("%." + decimal + "fw", count / 10000.0f)
    }
    if (count == 10000) {
        return "1w"
    }
    return count.toString()
}

fun getThumbnailUrl(url: String?, requestWidth: Int): String? {
    // requestWidth is in dp and is converted to pixels before UrlUtils appends the thumbnail
    // parameters. For example, 60 dp is the small-thumbnail width.
    val appendThumbnailParams = UrlUtils.appendThumbnailParams(url, dpToPx(requestWidth))
    return appendThumbnailParams
}

fun getSmallThumbnailUrl(url: String?): String? {
    return getThumbnailUrl(url, 60)
}

@JvmOverloads
fun createItemDecoration(
    context: Context,
    color: Int,
    vertical: Boolean = false,
    marginLeft: Int = 0
): RecyclerView.ItemDecoration {
    // The second argument is passed to size() as a dp value. The divider is empty space
    // (asSpace()) that also follows the last item. marginLeft is the start inset and the end inset
    // is 0.
    val factory: DividerBuilder = context.dividerBuilder()
    factory.size(color, TypedValue.COMPLEX_UNIT_DIP)
    factory.showLastDivider()
    factory.insets(marginLeft, 0)
    factory.asSpace()
    if (vertical) {
        // Side dividers are added only when vertical is true; the defaults leave them off.
        factory.showSideDividers()
    }
    val builder = factory.build()
    return builder
}


fun getScaledDrawable(context: Context, drawableID: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(context, drawableID)
    // The bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
    // without bounds.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    return drawable
}

/**
 * Both views are made VISIBLE first, so a recycled row that state 2 hid shows again for other
 * states. State 1 shows the gray "following" label. State 2 styles the button and then hides both
 * views. Any other state shows the white "follow" label, and this branch leaves existing compound
 * drawables as they are.
 */
fun bindButtonState(context: Context, button: View, tvButton: TextView, state: Int) {
    button.visibility = View.VISIBLE
    tvButton.visibility = View.VISIBLE
    when (state) {
        1 -> {
            tvButton.setText(R.string.dt_label_following)
            tvButton.setTextColor(ContextCompat.getColor(context, R.color.dc_color_text_gray_3))
            tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            button.setBackgroundResource(R.drawable.drawable_rectangle_76_alpha6_corner17)
        }

        2 -> {
            tvButton.setText(R.string.dt_label_firend)
            tvButton.setTextColor(ContextCompat.getColor(context, R.color.dc_firend_button_textcolor))
            tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            button.setBackgroundResource(R.drawable.drawable_rectangle_76_alpha6_corner17)
            tvButton.visibility = View.GONE
            button.visibility = View.GONE
        }

        else -> {
            tvButton.text = context.getString(R.string.dt_label_follow)
            tvButton.setTextColor(getAppColor(R.color.dc_color_white))
            button.setBackgroundResource(R.drawable.dc_follow_button_alpha_6_bg)
        }
    }
}

/**
 * Builds non-stretching text tabs for the ViewPager. When an indicators list is given, it is
 * cleared and then refilled with each title view as the navigator creates it, so it holds the
 * views for the current titles. The defaults pass 21f as textSize and 16f as selectedTextSize.
 */
internal fun bindTitleIndicator(
    context: Context,
    titles: List<String>,
    viewPager: ViewPager,
    indicator: MagicIndicator,
    @ColorRes unSelectedColor: Int = R.color.dc_color_white,
    @ColorRes selectedColor: Int = R.color.dc_color_white,
    textSize: Float = 21f,
    selectedTextSize: Float = 16f,
    paddingLeft: Int = dpToPx(30),
    // 用于管理 CommonTitleIndicator 列表
    indicators: MutableList<CommonTitleIndicator>? = null
) {
    indicators?.clear()
    val navigator = CommonNavigator(context)
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleIndicator = CommonTitleIndicator(
                context,
                titles[index],
                unSelectedColor,
                selectedColor,
                textSize,
                selectedTextSize,
                paddingLeft, 0, dpToPx(15)
            )
            // The starting selection comes from the pager's current item; ViewPagerHelper.bind
            // keeps it in sync after that.
            titleIndicator.setSelected(viewPager.currentItem == index)
            titleIndicator.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Tapping a title switches the pager to that page.
                    viewPager.setCurrentItem(index)
                }
            })
            indicators?.add(titleIndicator)
            return titleIndicator
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // Returning null draws no underline or marker under the tabs.
            return null
        }
    }
    // With adjust mode off, titles keep their natural width and can scroll instead of being spread
    // evenly.
    navigator.setAdjustMode(false)
    indicator.setNavigator(navigator)
    // The navigator is set before binding, so page scroll events reach a navigator that already
    // exists.
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * A fixed "confirm operation" dialog with centred text; the caller's listener handles the buttons.
 */
internal fun showConfirmDialog(context: Context, dialogListener: AbstractDialogCallback) {
    val dialog: BaseDialog = SimpleDialog(context)
    dialog.setTitleText(context.getString(R.string.dt_title_operation))
    dialog.setMessageText(context.getString(R.string.dt_msg_confirm_operation))
    dialog.setConfirmText(context.getString(R.string.dt_submit))
    dialog.setCancelText(context.getString(R.string.cancel))
    dialog.setMessageCentered(true)
    dialog.setDialogListener(dialogListener)
    dialog.self()
}

fun <T> observeRelationAction(
    provider: LifecycleProvider<T>,
    owner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    targetUid: Long,
    isFollowAction: Boolean,
    view: View
) {
    // The view stays disabled until the LiveData emits, which blocks repeat taps while the request
    // runs.
    view.isEnabled = false
    val viewModel: FansRelationViewModel =
        ViewModelProvider(owner).get(FansRelationViewModel::class.java)
    if (isFollowAction) {
        viewModel.getRelationLiveData(provider, targetUid).observe(lifecycleOwner,
            object : Observer<ApiResult<RelationBean>> {
                override fun onChanged(relationBeanResource: ApiResult<RelationBean>) {
                    view.isEnabled = true
                    // A failed result, or one with no object, only re-enables the view and posts
                    // no event.
                    if (relationBeanResource.isSuccess && relationBeanResource.obj != null) {
                        EventBus.getDefault().post(
                            RoomRelationInfo(
                                relationBeanResource.obj!!,
                                targetUid
                            )
                        )
                    }
                }
            })
    } else {
        // For the other action, the Boolean result is posted as a RoomMuteState for targetUid.
        viewModel.getFollowStateLiveData(provider, targetUid)
            .observe(lifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(aBoolean: Boolean) {
                    view.isEnabled = true
                    EventBus.getDefault().post(RoomMuteState(targetUid, aBoolean))
                }
            })
    }
}

/**
 * 是否从语音房的点击跳转的
 */
internal fun Fragment.isFromLantaRen(): Boolean {
    // Missing arguments or a missing "voice_room" key both give false.
    return arguments?.getBoolean("voice_room", false) ?: false
}

internal fun requestMessageCheck(
    targetUid: Long,
    targetNimId: String,
    callback: Callback<MessageCheck>?
) {
    // Sends target_uid and target_nim_id to MESSAGE_CHECK and parses the reply as MessageCheck.
    // With a null callback, the result is dropped.
    val requestParams = RequestParams.Builder()
    requestParams.put("target_uid", targetUid)
    requestParams.put("target_nim_id", targetNimId)
    val params = requestParams.build(MainApplication.getAppContext())
    ApiClient.getInstance().request(
        ApiUrls.MESSAGE_CHECK,
        params,
        TypedRequest<MessageCheck>(MessageCheck::class.java),
        object : ResultCallback2<MessageCheck>() {
            override fun onSuccess(msgCheck: MessageCheck) {
                callback?.onSuccess(msgCheck)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                callback?.onStart()
            }
        })
}

/**
 * Dismisses each DialogFragment in the activity's fragment manager, allowing state loss so it also
 * works after onSaveInstanceState. Other fragments are left alone, and child fragment managers are
 * not visited.
 */
fun refreshFragments(activity: FragmentActivity) {
    for (fragment in activity.getSupportFragmentManager().getFragments()) {
        if (fragment is androidx.fragment.app.DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }
}

/**
 * Only mode 1 counts as this mode; every other value gives false.
 */
fun isLantaRenMode(roomMode: Int): Boolean {
    return roomMode == 1
}

// The other call forms the callers use for the helpers above: receiver first, or as an extension.
@JvmName("dpToPxOf")
internal fun Int.dpToPx(): Int = dpToPx(this)

@JvmName("getResStringOf")
internal fun Int.getResString(): String = getResString(this)

internal fun String?.showToast() = showToast(this)

/**
 * Receiver-first form, with the same 0-on-failure rule as String.toIntSafe.
 */
@JvmName("toIntSafeOf")
internal fun toIntSafe(text: String): Int = text.toIntSafe()

@JvmName("showErrorToastOf")
internal fun Throwable?.showErrorToast() = showErrorToast(this)

@JvmName("showFragmentToastResOf")
internal fun showFragmentToastRes(fragment: Fragment, resId: Int) = fragment.showFragmentToastRes(resId)

@JvmName("showFragmentToastTextOf")
internal fun showFragmentToastText(fragment: Fragment, content: String?) = fragment.showFragmentToastText(content)

@JvmName("getFragmentColorOf")
internal fun getFragmentColor(fragment: Fragment, @ColorRes colorRes: Int): Int = fragment.getFragmentColor(colorRes)

@JvmName("showActivityToastResOf")
internal fun showActivityToastRes(activity: Activity, @StringRes resId: Int) = activity.showActivityToastRes(resId)

@JvmName("getThumbnailUrlOf")
fun String?.getThumbnailUrl(requestWidth: Int): String? = getThumbnailUrl(this, requestWidth)

@JvmName("getSmallThumbnailUrlOf")
fun String?.getSmallThumbnailUrl(): String? = getSmallThumbnailUrl(this)

/**
 * Uses the defaults: no side dividers and no start inset.
 */
@JvmName("createItemDecorationOf")
fun Context.createItemDecoration(color: Int): RecyclerView.ItemDecoration = createItemDecoration(this, color)

@JvmName("getScaledDrawableOf")
fun Context.getScaledDrawable(drawableID: Int): Drawable? = getScaledDrawable(this, drawableID)
