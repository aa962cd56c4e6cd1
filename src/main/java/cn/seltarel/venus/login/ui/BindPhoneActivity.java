/*
 * Runs a staged sign-up screen: phone entry, SMS code, then nickname, gender and avatar. Each
 * stage is shown by switching the visibility of layout groups inside one binding. Taps all go
 * through onClick, while text watchers enable buttons and submit a four-character code to the
 * LoginController presenter. The view callbacks below move the screen on or end it. The fields
 * phone, gender, nickname, avatarUrl and accessToken carry values between stages, so validatePhone
 * must succeed before the code is sent and a gender must be picked before buildAvatarList. The
 * flow finishes in onLoginSuccess or onUserInfoLoaded, which save the account and close the
 * screen.
 */
package cn.seltarel.venus.login.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.LoginAvatarListBean;
import cn.seltarel.venus.bean.LoginPhoneBean;
import cn.seltarel.venus.bean.LoginThirdBean;
import cn.seltarel.venus.bean.UpdateUserInfoBody;
import cn.seltarel.venus.bean.UserInfoBean;
import cn.seltarel.venus.bean.WXUserInfoBean;
import cn.seltarel.venus.view.indicator.CommonLinearIndicator;

import app.image.GlobalConfig;

import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.StringUtils;
import app.toast.ToastUtils;
import app.keyboard.KeyboardObserver;
import app.chat.helper.LoginManager;
import app.chat.helper.SpaceCountingWatcher;
import app.chat.helper.VerifyCodeHintKt;
import app.chat.helper.LantaRenUiKt;
import app.album.dialog.PhotoAlbumDialog;
import app.album.callback.NoOpPhotoAlbumCallback;
import app.account.AccountManager;
import app.ui.binding.RegisterProfileBinding;
import app.room.data.GiftOrder;
import app.room.data.LoginInfo2;
import app.login.LoginController;
import g.c.f.t.h.AvatarAdapter;
import app.account.login.view.LoginView;
import app.login.view.PhoneLoginView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, PhoneLoginView, LoginView {

    public RegisterProfileBinding binding;
    public CountDownTimer countDownTimer;
    public LoginController presenter;

    /**
     * Number of avatars per pager page; getPageCount divides the avatar count by this to size the
     * indicator.
     */
    public static int pageSize = 4;
    public ArrayList<String> maleAvatarList;
    public ArrayList<String> femaleAvatarList;
    public List<LoginAvatarListBean> avatarList;
    public AvatarAdapter avatarAdapter;
    public WXUserInfoBean wxUserInfo;
    /**
     * Only the value "wechat" changes behaviour: it alters the first prompt and makes a completed
     * code go through loginWithThird instead of loginWithPhone.
     */
    public String loginType = "";
    public String phone;
    /**
     * Defaults to true only when no extras arrive. When extras exist, Bundle.getBoolean returns
     * false for a missing key, so the phone stage is skipped.
     */
    public boolean isBindPhone = true;

    public long uid;
    /**
     * Set from extras, then overwritten by onCompleteInfo or onLoginSuccess. onUserInfoLoaded
     * reads it to rebuild the saved account.
     */
    public String accessToken;

    public String avatarUrl;
    /**
     * Stays -1 until a gender card is tapped, then becomes 1 for the male card and 0 for the
     * female card. buildAvatarList and the final profile body both read it.
     */
    public int gender = -1;
    public String nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uid = extras.getLong("uid");
            accessToken = extras.getString("access_token");
            wxUserInfo = extras.getParcelable("user_info");
            loginType = extras.getString("login_type");
            isBindPhone = extras.getBoolean("is_bind_phone");

            maleAvatarList = extras.getStringArrayList("male_avatar_list");
            femaleAvatarList = extras.getStringArrayList("female_avatar_list");
            extras.getInt("type");
        }

        // Built after the binding is inflated because the presenter is handed binding.loadingView.
        // This activity is passed as context and as both view interfaces.
        presenter = new LoginController(this, this, this, binding.loadingView);

        initViewState();
        initListeners();
        // Starts the background PAG animation, which runs independently of the stage flow.
        playIconAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the content animation, releases the presenter and cancels the timer, so no
        // countdown tick touches views after destruction.
        binding.contentLott.cancelAnimation();
        presenter.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.get_code_tv:
                // Returns null after showing its own toast, so nothing is sent. On success it also
                // stores the stripped number in the phone field, which the code watcher uses
                // later.
                String phone = validatePhone();
                if (phone == null) {
                    return;
                }
                KvStore.putBoolean("login_agreement_checked", true);
                JSONObject argument = JsonBuilder.create().getJson();
                putDefaultType(argument);
                // The screen does not switch here; showProgress moves it to the code stage once
                // that callback arrives.
                presenter.sendSms(phone);
                break;

            case R.id.next_step_tv:
                nickname = binding.etNickName.getText().toString();
                // Rejects nicknames made only of symbols or spaces and stays on the nickname
                // stage. For example, "!!!" is refused, while "a!" passes.
                if (!StringUtils.containsLetterDigitOrChinese(nickname)) {
                    LantaRenUiKt.showToast("昵称必须包含汉字或字母或数字");
                    return;
                }
                binding.nameLayoutCl.setVisibility(View.GONE);
                binding.selectSexCl.setVisibility(View.VISIBLE);

                // The prompt text is written while contentTv is hidden. It appears when the
                // loading animation ends and the listener from initViewState restores it.
                showLoadingAnimation();
                binding.contentTv.setText(nickname + " 吗…很好听的名字呢…\n"
                                + "请问你的性别是？");
                AppUtils.hideKeyboard(binding.etNickName);
                break;

            case R.id.select_sex_man_cl:
                binding.selectSexManCl.setSelected(true);
                binding.sexManTv.setSelected(true);
                binding.selectSexGirlCl.setSelected(false);
                binding.sexGirlTv.setSelected(false);
                // Enables the gender "next" button once either card is chosen. Selecting one card
                // clears the other, so only one gender is active.
                setNextButtonState(true);
                gender = 1;
                break;

            case R.id.select_sex_girl_cl:
                binding.selectSexGirlCl.setSelected(true);
                binding.sexGirlTv.setSelected(true);
                binding.selectSexManCl.setSelected(false);
                binding.sexManTv.setSelected(false);
                setNextButtonState(true);
                gender = 0;
                break;

            case R.id.sex_next_step_tv:
                // Must run after a gender is picked: only the list matching gender is copied. With
                // gender still -1 the result is empty, and showAvatarPicker then leaves the pager
                // untouched.
                buildAvatarList(maleAvatarList, femaleAvatarList);

                binding.selectSexCl.setVisibility(View.GONE);
                binding.selectAvatarCl.setVisibility(View.VISIBLE);

                showLoadingAnimation();
                binding.contentTv.setText("最后一个步骤…\n"
                        + "请问你想如何展示自己呢？");
                showAvatarPicker(avatarList);
                break;
            case R.id.avatar_bg_iv:
                openImagePicker();
                break;
            case R.id.avatar_next_step_tv:
                // Combines the results of the three profile stages. avatarUrl comes from
                // applyAvatar, and the uid comes from the account saved in onCompleteInfo.
                UpdateUserInfoBody body = new UpdateUserInfoBody();
                body.setAvatar(avatarUrl);
                body.setSex(gender);
                body.setNick_name(nickname);
                presenter.updateUserInfo(body, "", AccountManager.getUid());
                break;
            default:
                break;
        }
    }

    /**
     * Strips spaces before the format check, so "138 0013 8000" is checked as "13800138000". Empty
     * input is reported separately from a badly formed number.
     */
    public final String validatePhone() {
        // 校验手机号码
        String phone = binding.etPhoneLogin.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return null;
        }
        // 去空格的操作
        phone = phone.replaceAll(" ", "");
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return null;
        }
        this.phone = phone;
        return phone;
    }

    public final void showNicknamePrompt() {
        binding.contentTv.setText("哦？看来是刚到访的旅行者呢…\n"
                + "请问我该如何称呼你呢？");
        binding.phoneCodeLayoutCl.setVisibility(View.GONE);
        binding.nameLayoutCl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Entering the code stage restarts the 60-second resend countdown, hides the phone field
        // and shows the code field with focus.
        VerifyCodeHintKt.showVerifyCodeSent(phone);

        startCountdown();
        showLoadingAnimation();
        binding.contentTv.setText(binding.etPhoneLogin.getText().toString()
                + " 身份认证中\n"
                + "请输入验证码");
        binding.etPhoneLogin.setVisibility(View.GONE);
        binding.etCodeLogin.setVisibility(View.VISIBLE);
        focusEditText(binding.etCodeLogin);
    }

    @Override
    public void hideProgress() {
        LantaRenUiKt.showToast(getString(R.string.authentication_success));
    }

    @Override
    public void onLoginFailed(String code, String msg) {
        // Replays the loading animation so the error prompt is revealed as the next message. The
        // code field stays visible for another try.
        showLoadingAnimation();
        binding.contentTv.setText("验证码输入错误，请重新输入");
    }

    @Override
    public void showError(String code, String msg) {
        // Shows the code argument itself when it is non-empty, otherwise a generic retry message.
        // msg is not used.
        LantaRenUiKt.showToast(TextUtils.isEmpty(code) ? "登录失败，请重试" : code);
    }

    @Override
    public void showToast(String code, String msg) {
        // Same pattern as showError, but the fallback is the wechat_not_authorize string resource.
        LantaRenUiKt.showToast(TextUtils.isEmpty(code) ? getString(R.string.wechat_not_authorize) : code);
    }

    @Override
    public void onLoginSuccess(AccountInfo response) {
        LantaRenUiKt.showToast(getString(R.string.register_success));
        accessToken = response.acctk;
        AccountManager.saveAccount(response, true);

        LoginController.logout(activity);

        EventBus.getDefault().post(new GiftOrder());
        finish();
    }

    @Override
    public void onCompleteInfo(AccountInfo response, WXUserInfoBean wxInfo, String loginType) {
        accessToken = response.acctk;
        AccountManager.saveAccount(response, true);

        showNicknamePrompt();
        showLoadingAnimation();
        focusEditText(binding.etNickName);

        maleAvatarList = response.male_random_avatars;
        femaleAvatarList = response.female_random_avatars;
    }

    /**
     * 构建头像列表，根据性别选择头像
     * @param male_random_avatars   男性用户的头像列表
     * @param female_random_avatars 女性用户的头像列表
     */
    public final void buildAvatarList(List<String> male_random_avatars, List<String> female_random_avatars) {
        // A fresh list is built on every call, so going back and choosing again never duplicates
        // entries. Every entry starts unselected. For example, gender 0 with three female URLs
        // gives three entries and ignores the male list.
        avatarList = new ArrayList<>();

        if (male_random_avatars != null && male_random_avatars.size() > 0 && gender == 1) {
            for (int i = 0; i < male_random_avatars.size(); i++) {
                LoginAvatarListBean avatar = new LoginAvatarListBean();
                avatar.setAvatarUrl(male_random_avatars.get(i));
                avatar.setSelect(false);
                avatarList.add(avatar);
            }
        }

        if (female_random_avatars != null && female_random_avatars.size() > 0 && gender == 0) {
            for (int i = 0; i < female_random_avatars.size(); i++) {
                LoginAvatarListBean avatar = new LoginAvatarListBean();
                avatar.setAvatarUrl(female_random_avatars.get(i));
                avatar.setSelect(false);
                avatarList.add(avatar);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean body) {
        if (body == null) {
            return;
        }
        AccountInfo response = new AccountInfo();
        response.acctk = accessToken;
        response.user_info = body;
        AccountManager.saveAccount(response, true);

        // Unlike onLoginSuccess, this path calls logoutAndNavigate with true and
        // LoginManager.finishAuth before finishing.
        LoginController.logoutAndNavigate(activity, true);

        EventBus.getDefault().post(new GiftOrder());

        LoginManager.finishAuth();
        finish();
    }

    /**
     * Hides the prompt and plays both Lottie views. Clearing the image resource first stops the
     * static drawable from showing under the animation. The end listener added in initViewState
     * undoes this.
     */
    public final void showLoadingAnimation() {
        binding.contentTv.setVisibility(View.INVISIBLE);
        binding.loadingLott.setVisibility(View.VISIBLE);
        binding.contentLott.setVisibility(View.VISIBLE);

        binding.loadingLott.playAnimation();
        binding.contentLott.setImageResource(0);
        binding.contentLott.setAnimation("login_content_data.json");
        binding.contentLott.playAnimation();
    }

    /**
     * One timer is created lazily and reused. Cancelling before start makes a repeated call
     * restart at the full 60 seconds instead of running two timers.
     */
    public final void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    binding.getCodeTv.setEnabled(false);
                    binding.getCodeTv.setSelected(false);
                    binding.getCodeTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.text_b));
                    // Integer division drops the milliseconds, so 59 500 ms remaining shows as 59.
                    binding.getCodeTv.setText(getString(R.string.login_countdown, l / 1000));
                }

                @Override
                public void onFinish() {
                    // Restores the enabled, selected "get code" look so the user can request
                    // another SMS.
                    binding.getCodeTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.b_1));
                    binding.getCodeTv.setText(R.string.login_get_code);
                    binding.getCodeTv.setEnabled(true);
                    binding.getCodeTv.setSelected(true);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public final void initViewState() {
        // Goes straight to the nickname stage when all of uid, token, user info and both avatar
        // lists arrived, or when isBindPhone is false. Otherwise the phone stage is shown.
        if ((uid > 0 && !TextUtils.isEmpty(accessToken) && wxUserInfo != null
                && maleAvatarList != null && femaleAvatarList != null) || !isBindPhone) {
            showNicknamePrompt();
            binding.etNickName.postDelayed(() -> AppUtils.showKeyboard(binding.etNickName), 200);
        } else {
            if ("wechat".equals(loginType)) {
                binding.contentTv.setText("首次登录请绑定手机号");
            } else {
                binding.contentTv.setText("请输入你的手机号");
            }
            binding.etPhoneLogin.postDelayed(() -> AppUtils.showKeyboard(binding.etPhoneLogin), 200);
        }

        showLoadingAnimation();
        // This listener is added only once but serves every later showLoadingAnimation call. When
        // the loading animation ends, it swaps the content animation for the static drawable and
        // reveals contentTv.
        binding.loadingLott.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.loadingLott.setVisibility(View.GONE);
                binding.loadingLott.cancelAnimation();
                binding.contentLott.cancelAnimation();
                binding.contentLott.setImageResource(R.drawable.login_content);
                binding.contentTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    public final void initListeners() {
        // Sizes the title bar's status bar spacer by hand to match the system status bar height;
        // shouldAddStatusBarPlaceholder returns false.
        binding.includeTitleBar.statusBarView.getLayoutParams().height = ActivityUtils.getStatusBarHeight(this);
        binding.includeTitleBar.backButton.setOnClickListener(this);
        binding.includeTitleBar.backButton.setButtonType(3);

        binding.getCodeTv.setOnClickListener(this);
        binding.nextStepTv.setOnClickListener(this);

        binding.selectSexManCl.setOnClickListener(this);
        binding.selectSexGirlCl.setOnClickListener(this);
        binding.sexNextStepTv.setOnClickListener(this);

        binding.avatarBgIv.setOnClickListener(this);
        binding.avatarNextStepTv.setOnClickListener(this);

        // 监听手机号码输入框的变化，点亮获取验证码按钮
        binding.etPhoneLogin.addTextChangedListener(new SpaceCountingWatcher(binding.etPhoneLogin) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts digits only, so the button state does not depend on any spaces in the
                // field.
                String phoneNumber = s.toString().replaceAll(" ", "");
                refreshSendCodeButton(phoneNumber);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要实现
            }
        });

        // 监听验证码的输入，自动触发登录流程
        binding.etCodeLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length reaches exactly 4. A fifth character does not
                // resubmit, but deleting and retyping the fourth character submits again.
                if (s.length() == 4) {
                    String loginCode = binding.etCodeLogin.getText().toString().trim();
                    // 验证码输入完成后的登录
                    if ("wechat".equals(loginType)) {
                        // The wechat path requires wxUserInfo to be non-null, because its token
                        // and openid are read directly. It sends both the third-party credentials
                        // and the phone ticket in "BIND" mode.
                        LoginThirdBean loginThird = new LoginThirdBean();
                        loginThird.setType("WX");
                        loginThird.setAccess_token(wxUserInfo.access_token);
                        loginThird.setOpen_id(wxUserInfo.openid);

                        LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                        // The area code is fixed to 86 on this path only; the plain phone path
                        // sets none.
                        loginPhoneBean.setArea_code(86);
                        loginPhoneBean.setTicket(loginCode);
                        loginPhoneBean.setPhone(phone);
                        loginPhoneBean.setType("TICKET");

                        LoginInfo2 loginInfo = new LoginInfo2();
                        loginInfo.accessToken = wxUserInfo.access_token;
                        loginInfo.openId = wxUserInfo.openid;
                        presenter.loginWithThird(BindPhoneActivity.this, loginThird, loginPhoneBean,
                                "BIND", loginInfo);
                    } else {
                        // 手机登录
                        LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                        // phone is the value stored by validatePhone when the code was requested,
                        // not the field's current text.
                        loginPhoneBean.setPhone(phone);
                        loginPhoneBean.setType("TICKET");
                        loginPhoneBean.setTicket(loginCode);
                        presenter.loginWithPhone(BindPhoneActivity.this, loginPhoneBean);
                    }
                }
            }
        });

        binding.etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables "next"; the content rule is checked only when that
                // button is tapped.
                if (s.length() > 0) {
                    binding.nextStepTv.setSelected(true);
                    binding.nextStepTv.setEnabled(true);
                    binding.nextStepTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.b_1));
                } else {
                    binding.nextStepTv.setSelected(false);
                    binding.nextStepTv.setEnabled(false);
                    binding.nextStepTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.text_b));
                }
            }
        });
        // 键盘状态变化时滚动到底部
        new KeyboardObserver().setKeyboardListener(state -> binding.slView.post(() ->
                binding.slView.smoothScrollTo(0, binding.slView.getMeasuredHeight())), this);
    }

    /**
     * Sets only the gender-stage "next" button. The colour is the enabled colour whatever enable
     * is.
     */
    public final void setNextButtonState(boolean enable) {
        binding.sexNextStepTv.setSelected(enable);
        binding.sexNextStepTv.setEnabled(enable);
        binding.sexNextStepTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.b_1));
    }

    public final void refreshSendCodeButton(String phoneNumber) {
        // 首先禁用
        binding.getCodeTv.setSelected(false);
        binding.getCodeTv.setEnabled(false);
        binding.getCodeTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.text_b));

        // Eleven or more digits enable the button. The full format check waits until validatePhone
        // runs on click.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            binding.getCodeTv.setSelected(true);
            binding.getCodeTv.setEnabled(true);
            binding.getCodeTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.b_1));
        }
    }

    /**
     * Loads icon_login.pag from assets into the background PAG view and starts playback.
     */
    public final void playIconAnimation() {
        binding.backgroundPagView.setComposition(PAGFile.Load(getAssets(), "icon_login.pag"));
        binding.backgroundPagView.setRepeatCount(0);
        binding.backgroundPagView.setScaleMode(1);
        binding.backgroundPagView.play();
    }

    /**
     * Ceiling division by pageSize. For example, 9 avatars give 9 / 4 = 2 with remainder 1, so 3
     * pages; 8 avatars give exactly 2.
     */
    public static int getPageCount(int dataListSize) {
        int count = dataListSize / (pageSize);
        if (dataListSize % (pageSize) != 0) {
            count += 1;
        }
        return count;
    }

    public final void setupIndicator(List<LoginAvatarListBean> sizeBean, ViewPager viewPager, MagicIndicator indicator) {
        if (sizeBean == null) {
            return;
        }
        int count = getPageCount(sizeBean.size());
        // A single page needs no dots, so the indicator is hidden. With two or more pages it is
        // bound to the pager so the dots follow page changes.
        if (count > 1) {
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return count;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Returning null means no sliding indicator is drawn; only the per-page title
                    // views appear.
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // Each dot's selected state comes from the pager position at the time the view
                    // is built.
                    return new CommonLinearIndicator(context,
                            viewPager.getCurrentItem() == index, R.drawable.live_indicator_select_bg,
                            R.drawable.rank_detail_cardinal_unselected, false);
                }
            });
            commonNavigator.setAdjustMode(false);
            indicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(indicator, viewPager);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * 显示头像选择列表
     */
    public final void showAvatarPicker(List<LoginAvatarListBean> mAvatarList) {
        if (mAvatarList != null && mAvatarList.size() > 0) {
            avatarAdapter = new AvatarAdapter(mAvatarList);
            binding.avatarListVp.setAdapter(avatarAdapter);
            setupIndicator(mAvatarList, binding.avatarListVp, binding.avatarListIndicator);
            // Preset taps pass 0, so the preset list keeps its own selection state.
            avatarAdapter.setOnItemClickListener(url -> applyAvatar(url, 0));
        }
    }

    public final void openImagePicker() {
        PhotoAlbumDialog dialog = new PhotoAlbumDialog();
        dialog.setCallback(new NoOpPhotoAlbumCallback() {
            @Override
            public void onMessage(String imagePath) {
                super.onMessage(imagePath);
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                // Album picks pass 1, which makes applyAvatar clear every preset selection. An
                // empty path is dropped before reaching it.
                applyAvatar(imagePath, 1);
            }
        });
        dialog.show(getSupportFragmentManager(), PhotoAlbumDialog.class.getName());
    }

    /**
     * 更新UI头像
     */
    public final void applyAvatar(String imagePath, int updateSelected) {
        // An empty path disables "next". The upload-failed toast appears only for album picks
        // (updateSelected 1), not for preset taps.
        if (TextUtils.isEmpty(imagePath)) {
            if (updateSelected == 1) {
                ToastUtils.showToast(activity, "上传失败，请重试");
            }
            binding.avatarNextStepTv.setSelected(false);
            binding.avatarNextStepTv.setEnabled(false);
            binding.avatarNextStepTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.text_b));
        } else {
            // The chosen path or URL becomes avatarUrl, which the final profile body sends.
            avatarUrl = imagePath;
            GlobalConfig.getInstance().loadUrl(BindPhoneActivity.this, binding.avatarIv, imagePath);
            binding.avatarBgIv.setImageResource(R.drawable.ic_avatar_icon);
            binding.avatarNextStepTv.setSelected(true);
            binding.avatarNextStepTv.setEnabled(true);
            binding.avatarNextStepTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.b_1));
            // After an album pick, every preset entry is unselected and the list is handed back to
            // the adapter, so no preset looks chosen next to the custom image.
            if (updateSelected == 1 && avatarAdapter != null && avatarList != null
                    && avatarList.size() > 0) {
                for (int i = 0; i < avatarList.size(); i++) {
                    avatarList.get(i).setSelect(false);
                }
                avatarAdapter.setData(avatarList);
            }
        }
    }

    /**
     * Adds "type":"normal" to the given JSON object. A JSONException is swallowed, leaving the
     * object unchanged.
     */
    public final void putDefaultType(JSONObject value) {
        try {
            value.put("type", "normal");
        } catch (JSONException ignored) {
        }
    }

    /**
     * Focuses the field and puts the cursor at position 0. onCompleteInfo and showProgress use it
     * when they switch stages.
     */
    public final void focusEditText(EditText editText) {
        editText.requestFocus();
        // 将光标移至开头
        editText.setSelection(0);
    }


    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return false;
    }

    @Override
    public int getBarGravity() {
        return 19;
    }
}
