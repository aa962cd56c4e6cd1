/*
 * Phone-login screen offering three entry buttons, each gated behind a user-agreement checkbox.
 * The WX button sends an auth request tagged with a state string. The result comes back as a
 * LoginInfo2 event, and only events carrying that same string are accepted. loginWithWx then hands
 * the credentials to LoginController, which reports back through the PhoneLoginView callbacks
 * onLoginSuccess, onCompleteInfo and onLoginFailed. Every success path posts a GiftOrder event,
 * which this screen and its subscribers treat as the signal to close. EventBus registration spans
 * onCreate to onDestroy.
 */
package cn.seltarel.venus.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.LoginThirdBean;
import cn.seltarel.venus.bean.WXUserInfoBean;
import cn.seltarel.venus.dialog.BaseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.account.AccountManager;
import app.account.UserPrefs;
import app.core.feature.api.ApiUrls;
import app.ui.binding.LoginBinding;
import app.contract.dialog.DefaultDialogCallback;
import app.contract.dialog.SimpleDialog;
import app.room.data.FlagHolder;
import app.room.data.GiftOrder;
import app.room.data.LoginInfo2;
import app.chat.helper.LoginManager;
import app.login.LoginController;
import app.login.view.PhoneLoginView;
import app.route.RouteNavigator;
import app.share.ShareHelper;
import app.util.ActivityUtils;
import app.util.JsonBuilder;
import app.core.common.span.ClickSpan;
import app.core.common.span.SpanBuilder;
import app.stats.EventSender;
import app.stats.EventTracker;
import app.toast.ToastUtils;

import app.svga.dialog.args.ArgsBundles;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;

/**
 * Registers this activity with ARouter so other code can open it by the "/login/login" path.
 */
@Route(path = "/login/login")
public class LoginPhoneActivity extends BaseActivity implements PhoneLoginView, View.OnClickListener {

    /**
     * Inflated in onCreate; every view access in this class depends on it being set first.
     */
    public LoginBinding binding;

    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return false;
    }

    @Override
    public int getBarGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    /**
     * Built with this activity as both context and view, so login results are delivered back to
     * the callbacks below; released in onDestroy.
     */
    public LoginController loginManager;

    @Override
    public JSONObject getTrackProperties() {
        // Fixed tracking ids -1 and 30, with the "type": "normal" pair added by putLoginType.
        JSONObject content = EventSender.buildContentJson(-1L, 30);
        putLoginType(content);
        return content;
    }

    @Override
    public void onLoginFailed(String errcode, String errmsg) {
        // Hides the spinner that loginWithWx showed. An empty errmsg, as sent from
        // onEvent(LoginInfo2) when the token is blank, gives the bare failure toast with no
        // detail.
        binding.loadingView.hide();
        showToast(TextUtils.isEmpty(errmsg) ? "登录失败" : "登录失败：" + errmsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started with request code 1000 that returns RESULT_OK counts as a finished
        // login; other codes and cancelled results are ignored.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                onLoginSuccess();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every button passes this gate first. Agreeing in the dialog only ticks the box through
        // onCheck and does not replay the tapped action, so the user has to tap the button again.
        if (!binding.cbChoose.isChecked()) {
            BaseDialog dialog = new SimpleDialog(activity, new DefaultDialogCallback() {
                @Override
                public boolean onCheck(Object clickedView) {
                    binding.cbChoose.setChecked(true);
                    return true;
                }
            });
            dialog.setTitleText("提示");
            dialog.setMessageText(getString(2131755794));
            dialog.setMessageSize(14);
            dialog.setMessageCentered(true);
            dialog.setCancelText("不同意");
            dialog.setConfirmText("同意");
            dialog.self();
            return;
        }
        switch (v.getId()) {
            case R.id.wxLoginLl: {
                JsonBuilder json = JsonBuilder.create();
                putLoginType(json.getJson());
                // The state string must match the literal checked in onEvent(LoginInfo2), or the
                // auth result is dropped.
                ShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_PHONE_LOGIN");
            }
            break;

            case R.id.phoneLoginLl: {
                JsonBuilder json = JsonBuilder.create();
                putLoginType(json.getJson());
                // With the one_key_login extra set, this button just closes the screen; otherwise
                // it changes the application's push setting.
                if (isOneKeyLogin()) {
                    finish();
                } else {
                    MainApplication.getAppContext().setPushEnabled(false, true);
                }
            }
            break;

            case R.id.quickLoginLl:
                openBindPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Needed because shouldAddStatusBarPlaceholder returns false, so the title bar sizes its
        // own spacer to the system status bar height.
        binding.includeTitleBar.statusBarView.getLayoutParams().height = ActivityUtils.getStatusBarHeight(this);
        binding.includeTitleBar.backButton.setVisibility(View.INVISIBLE);
        // Must come after inflation because the controller receives binding.loadingView.
        loginManager = new LoginController(this, this, binding.loadingView);

        setupAgreementText();
        initInputFilter();
        EventTracker.trackViewDefault(activity, -111L, 10);
        EventTracker.trackViewDefault(activity, -300L, 10);
        // Registered before any button can be pressed, so auth, one-key and GiftOrder events
        // cannot arrive while unsubscribed.
        EventBus.getDefault().register(this);

        binding.wxLoginLl.setOnClickListener(this);
        binding.phoneLoginLl.setOnClickListener(this);
        binding.quickLoginLl.setOnClickListener(this);
        playIconAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.loadingView.hide();
        binding.loginHintLott.cancelAnimation();
        loginManager.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * GiftOrder is posted by both success paths here and by RegisterProfileActivity after
     * registration. Either one closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftOrder event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(FlagHolder flagHolder) {
        // Only a disabled flag is reported; an enabled FlagHolder is ignored.
        if (!flagHolder.enabled) {
            ToastUtils.showToast("一键登录失败，请使用手机号码登录");
        }
    }

    public final void initInputFilter() {
        // The filter is built but not attached to any input field.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = 0; i < source.length(); i++) {
                // One bad character rejects the whole inserted chunk. For example, pasting "12a3"
                // inserts nothing, while "138-0000" passes through unchanged.
                if (!isNumberOrDash(source.charAt(i))) return "";
            }
            return source;
        };
    }

    public final boolean isNumberOrDash(char item) {
        return (item >= '0' && item <= '9') || item == '-';
    }

    public final void updateCheckHint() {
        // The warning icon shows only while the box is unchecked. setupAgreementText wires this to
        // every checkbox change.
        binding.ivAgreeNotice.setVisibility(binding.cbChoose.isChecked() ? View.INVISIBLE : View.VISIBLE);
    }

    public final void playIconAnimation() {
        binding.backgroundPagView.setComposition(PAGFile.Load(getAssets(), "icon_login.pag"));
        // In libpag a repeat count of 0 loops the animation indefinitely.
        binding.backgroundPagView.setRepeatCount(0);
        binding.backgroundPagView.setScaleMode(1);
        binding.backgroundPagView.play();
    }

    public boolean isOneKeyLogin() {
        // False when the extra is absent.
        return getIntent().getBooleanExtra("one_key_login", false);
    }

    /**
     * Shared ending for the request-code-1000 result and the controller's success callback.
     */
    public final void onLoginSuccess() {
        showToast("登录成功");
        LoginController.logout(this);
        LoginManager.finishAuth();
        EventBus.getDefault().post(new GiftOrder());
        finish();
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo) {
        // The account is saved before the shared ending, so code reacting to GiftOrder already
        // sees it.
        AccountManager.saveAccount(accountInfo, true);
        onLoginSuccess();
    }

    @Override
    public void onCompleteInfo(AccountInfo accountInfo, WXUserInfoBean userInfo, String accessToken) {
        AccountManager.saveAccount(accountInfo, true);
        // The screen stays open after this call; it closes only when a later GiftOrder event
        // arrives.
        loginManager.navigateToBindPhone(this, accountInfo, userInfo, accessToken, false);
    }

    public final void setupAgreementText() {
        SpanBuilder spanTextBuilder = new SpanBuilder();
        spanTextBuilder.append("我已阅读并同意");
        spanTextBuilder.append("《用户服务协议》");
        // Each ClickSpan follows its title text and routes to the web screen with the matching URL
        // constant.
        spanTextBuilder.append(new ClickSpan(androidx.core.content.ContextCompat.getColor(activity, 2131099713), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.userAgreement));
            }
        });
        spanTextBuilder.append("和");
        spanTextBuilder.append("《个人信息保护政策》");
        spanTextBuilder.append(new ClickSpan(androidx.core.content.ContextCompat.getColor(activity, 2131099713), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.privacyPolicy));
            }
        });
        binding.tvProtocol.setText(spanTextBuilder.build());
        // Without LinkMovementMethod the ClickSpans in the TextView would not receive taps.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.cbChoose.setOnCheckedChangeListener((buttonView, isChecked) -> updateCheckHint());
        // Starts unchecked, so the first tap on any login button always meets the agreement
        // dialog.
        binding.cbChoose.setChecked(false);
    }

    public final void openBindPhone() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInfo2 wx) {
        // The state string is carried in unionId. Results from other auth flows are ignored. A
        // missing token or openId is reported as a failure with empty text.
        if (wx != null && TextUtils.equals("WX_STATE_GET_AUTH_PHONE_LOGIN", wx.unionId)) {
            if (TextUtils.isEmpty(wx.accessToken) || TextUtils.isEmpty(wx.openId)) {
                onLoginFailed("0", "");
            } else {
                loginWithWx(wx, false);
            }
        }
    }

    public final void putLoginType(JSONObject inner) {
        try {
            inner.put("type", "normal");
        } catch (JSONException e) {
        }
    }

    public final void loginWithWx(LoginInfo2 wx, Boolean isAuthorized) {
        // Records login type 1 before the request. The spinner shown here is hidden by
        // onLoginFailed or onDestroy.
        UserPrefs.setLoginType(1);
        LoginThirdBean bean = new LoginThirdBean();
        bean.setType("WX");
        bean.setAccess_token(wx.accessToken);
        bean.setOpen_id(wx.openId);
        binding.loadingView.show();
        loginManager.loginWithThird(this.activity, bean, null, "LOGIN", wx);
    }
}
