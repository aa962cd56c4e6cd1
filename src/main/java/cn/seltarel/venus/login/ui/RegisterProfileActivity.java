/*
 * Registration form that collects gender, avatar, nickname and birthday for an account that has a
 * token but no saved session yet. onCreate reads the uid, token, optional WX profile and gendered
 * avatar lists from the extras and prefills the form. The click handlers then mutate shared
 * fields, and updateSubmitButton recomputes the button's dimming after each change. Submitting
 * sends the profile with the token. Success opens a dialog whose confirm saves the account, posts
 * GiftOrder to close the login screen and finishes. A 501 avatar rejection prompts a new upload
 * through the lazily built ImagePicker.
 */
package cn.seltarel.venus.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.InvalidAvatarBean;
import cn.seltarel.venus.bean.UserInfo;
import cn.seltarel.venus.bean.UserInfoBean;
import cn.seltarel.venus.bean.WXUserInfoBean;
import cn.seltarel.venus.dialog.BaseDialog;

import app.account.AccountManager;
import app.ui.binding.AvatarBinding2;
import app.ui.binding.ProfileInfoBinding;
import app.contract.dialog.BirthdayPickerDialog;
import app.contract.dialog.DefaultDialogCallback;
import app.contract.dialog.SimpleDialog;
import app.room.data.GiftOrder;
import app.chat.helper.LoginManager;
import app.chat.helper.LantaRenUiKt;
import app.login.LoginController;
import app.gift.view.ImagePicker;
import app.mine.provider.UserInfoApi;
import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.core.common.net.callback.ResultCallback2;
import app.net.ApiException;
import app.util2.RandomUtils;
import app.stats.EventSender;
import app.stats.EventTracker;
import app.time.DateUtils;
import app.toast.ToastUtils;
import app.image.GlobalConfig;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class RegisterProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Token from the extras. It authorises the submit request and becomes acctk of the saved
     * account.
     */
    public String accessToken;
    /**
     * Empty means no avatar chosen. It is set by a random pick, the WX headimgurl or a finished
     * picker upload.
     */
    public String avatarUrl;
    /**
     * yyyyMMdd string sent to the server. Prefilled in onCreate, so it is non-empty from the
     * start.
     */
    public String birthday;
    /**
     * Seeds the year, month and day the birthday picker opens on.
     */
    public Calendar birthCalendar;
    public ImagePicker avatarPicker;
    public ProfileInfoBinding binding;
    /**
     * Aliases maleAvatars or femaleAvatars depending on gender; null if the matching extra was
     * absent.
     */
    public ArrayList<String> currentAvatars;
    public ArrayList<String> femaleAvatars;
    public ArrayList<String> maleAvatars;
    public WXUserInfoBean wxUserInfo;
    public long userId;
    /**
     * The "type" extra. A value of 1 lets gender 1 submit without an avatar.
     */
    public int photoMode;
    /**
     * Tracking JSON string built in onCreate and attached to every tracked click.
     */
    public String params = "";

    /**
     * -1 means no random pick yet; otherwise the index the next random tap will show.
     */
    public int avatarIndex = -1;

    /**
     * -1 unset, 1 boy, 0 girl; the value 1 or 0 is sent as "sex".
     */
    public int gender = -1;

    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return false;
    }

    @Override
    public JSONObject getTrackProperties() {
        return EventSender.buildContentJsonWithArgs(-4L, 30, this.params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.avatarPicker != null) {
            this.avatarPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.boyFl:
                // Changing gender swaps the list but keeps avatarIndex, so the next random tap
                // continues at that position in the other list, wrapping to 0 if it is past the
                // end.
                gender = 1;
                currentAvatars = maleAvatars;
                updateGenderSelection();
                return;
            case R.id.btn_back:
                finish();
                return;
            case R.id.girlFl:
                gender = 0;
                currentAvatars = femaleAvatars;
                updateGenderSelection();
                return;
            case R.id.iv_avatar:
                EventTracker.trackClickWithArgs(this, -401L, 30, this.params);
                openAvatarPicker();
                return;
            case R.id.random_avatar_tv:
                EventTracker.trackClickWithArgs(this, -402L, 30, this.params);
                if (this.gender == -1) {
                    LantaRenUiKt.showAppToastRes(2131755976);
                    return;
                }
                // Trace with 5 avatars: the first tap draws a random index, say 3, shows item 3
                // and stores 4. The next tap shows 4 and stores 5. The next finds 5 >= 5, wraps
                // and shows 0. A null or empty list leaves the avatar unchanged.
                if (!(this.currentAvatars == null || this.currentAvatars.isEmpty())) {
                    int size = this.currentAvatars.size();
                    if (this.avatarIndex < 0) {
                        this.avatarIndex = RandomUtils.randomInt(size);
                    } else if (this.avatarIndex >= size) {
                        this.avatarIndex = 0;
                    }
                    this.avatarUrl = this.currentAvatars.get(this.avatarIndex);
                    GlobalConfig.getInstance().loadUrlDefault(this, this.binding.ivAvatar, this.avatarUrl);
                    this.avatarIndex++;
                    this.binding.addIconIv.setImageResource(2131231637);
                }
                updateAvatarView();
                return;
            case R.id.tv_birthday:
                showBirthdayPicker();
                return;
            case R.id.tv_next:
                // Without an avatar, only photoMode 1 with gender 1 may continue. For example,
                // photoMode 1 with gender 0 still gets the upload toast.
                if (TextUtils.isEmpty(this.avatarUrl)) {
                    if (this.photoMode != 1) {
                        ToastUtils.showToast(this.activity, "请先上传本人真实照片");
                        return;
                    } else if (this.gender != 1) {
                        ToastUtils.showToast(this.activity, "请先上传本人真实照片");
                        return;
                    }
                }
                if (this.gender == -1) {
                    ToastUtils.showToast(this, "请选择性别");
                    return;
                }
                // Removes all whitespace. An empty result falls back to the random hint set in
                // onCreate, so the empty-hint branch normally never triggers.
                String nickName = AppUtils.removeWhitespace(this.binding.etNickName.getText().toString().trim()).toString();
                if (TextUtils.isEmpty(nickName)) {
                    CharSequence hint = this.binding.etNickName.getHint();
                    if (hint.length() == 0) {
                        ToastUtils.showToast(this.activity, "请先输入昵称");
                        return;
                    }
                    nickName = hint.toString();
                }
                if (TextUtils.isEmpty(this.birthday)) {
                    ToastUtils.showToast(this, "请选择出生日期");
                    return;
                } else if (this.binding.loadingView.getVisibility() == 0) {
                    return;
                } else {
                    EventTracker.trackClickWithArgs(this.activity, -403L, 30, this.params);
                    this.binding.loadingView.show();
                    JsonBuilder create = JsonBuilder.create();
                    create.put("sex", Integer.valueOf(this.gender));
                    create.put("avatar", this.avatarUrl);
                    create.put("birthday", this.birthday);
                    create.put("nick_name", nickName);
                    create.put("complete", false);
                    // The token and userId are passed explicitly because no account has been saved
                    // yet.
                    new UserInfoApi(this.activity).requestUserInfoWithToken(create.getJson().toString(), this.accessToken, userId, new ResultCallback2<UserInfoBean>() {
                        @Override
                        public void onSuccess(UserInfoBean bean) {
                            binding.loadingView.hide();
                            final UserInfo base = bean.base;
                            // Success waits for the user to confirm in a dialog instead of
                            // finishing straight away.
                            showLoginSuccessDialog(base);
                        }

                        @Override
                        public void onError(ApiException e) {
                            binding.loadingView.hide();
                            if (e == null) {
                                ToastUtils.showToast(activity, "登录失败，请重试", Gravity.CENTER);
                            } else if (e.getCode() == 501 && (e.getData() instanceof InvalidAvatarBean)) {
                                final InvalidAvatarBean invalidAvatarBean = (InvalidAvatarBean) e.getData();
                                AvatarBinding2 inflate = AvatarBinding2.inflate(RegisterProfileActivity.this.getLayoutInflater());
                                GlobalConfig.getInstance().loadUrlDefault(RegisterProfileActivity.this, inflate.ivAvatar, LantaRenUiKt.getThumbnailUrl(invalidAvatarBean.url, LantaRenUiKt.dpToPx(200)));
                                final BaseDialog simpleDialog = new SimpleDialog(RegisterProfileActivity.this.activity);
                                simpleDialog.setTitleText(invalidAvatarBean.title);
                                simpleDialog.setTitleColor(2131100372);
                                simpleDialog.setMessageText(invalidAvatarBean.desc);
                                simpleDialog.setMessageCentered(true);
                                simpleDialog.setMessageSize(13);
                                simpleDialog.setMessageColor(2131099974);
                                simpleDialog.setShowCancel(false);
                                simpleDialog.setConfirmText("前往修改");
                                simpleDialog.setOutsideCancelable(false);
                                simpleDialog.setShowClose(true);
                                simpleDialog.setHeaderView(inflate.getRoot());
                                simpleDialog.setCallback(new DefaultDialogCallback() {
                                    @Override
                                    public void onAction() {
                                        openAvatarPicker();
                                    }
                                });
                                simpleDialog.self();
                            } else {
                                ToastUtils.showToast(activity, "登录失败：" + e.getMessage(), Gravity.CENTER);
                            }
                        }
                    });
                    return;
                }
            case R.id.tv_title:
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to register. Returning here keeps binding unset code
        // from running.
        if (extras == null) {
            finish();
            return;
        }
        this.binding = ProfileInfoBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Top padding equal to the status bar height replaces the placeholder disabled by
        // shouldAddStatusBarPlaceholder.
        this.binding.getRoot().setPadding(0, ActivityUtils.getStatusBarHeight(this), 0, 0);
        this.binding.includeTitleBar.backButton.setVisibility(View.INVISIBLE);
        this.binding.includeTitleBar.backButton.setOnClickListener(this);
        this.binding.ivAvatar.setOnClickListener(this);
        this.binding.tvNext.setOnClickListener(this);
        this.binding.tvBirthday.setOnClickListener(this);
        this.binding.girlFl.setOnClickListener(this);
        this.binding.boyFl.setOnClickListener(this);
        this.binding.randomAvatarTv.setOnClickListener(this);
        this.userId = extras.getLong("uid");
        this.accessToken = extras.getString("access_token");
        this.wxUserInfo = (WXUserInfoBean) extras.getParcelable("user_info");
        this.maleAvatars = extras.getStringArrayList("male_avatar_list");
        this.femaleAvatars = extras.getStringArrayList("female_avatar_list");
        this.photoMode = extras.getInt("type");
        String loginType = extras.getString("login_type");
        // Tracking params are "type": "normal", plus "regist_from" when a login_type extra is
        // present.
        JsonBuilder create = JsonBuilder.create();
        create.put("type", "normal");
        if (!TextUtils.isEmpty(loginType)) {
            create.put("regist_from", loginType);
        }
        this.params = create.getJson().toString();
        this.binding.includeTitleBar.titleView.setText("完善你的资料");
        // The prefilled birthday lets the birthday check pass even if the picker is never opened.
        // The hint shows the same date as yyyy.MM.dd.
        this.birthCalendar = DateUtils.parseCalendar("1995.01.01", "1996.01.01", "yyyy.MM.dd");
        this.birthday = DateUtils.formatTime(this.birthCalendar.getTimeInMillis(), "yyyyMMdd");
        this.binding.tvBirthday.setHint(DateUtils.formatTime(this.birthCalendar.getTimeInMillis(), "yyyy.MM.dd"));
        if (this.wxUserInfo != null) {
            // WX sex "2" selects girl; any other value, including null, selects boy. performClick
            // runs onClick, which sets gender and the avatar list again and refreshes selection.
            if (TextUtils.equals("2", this.wxUserInfo.sex)) {
                this.gender = 0;
                this.binding.girlFl.performClick();
            } else {
                this.gender = 1;
                this.binding.boyFl.performClick();
            }
            // Prefilled before the TextWatcher is added, so this setText does not trigger it.
            this.binding.etNickName.setText(this.wxUserInfo.nickname);
            if (!TextUtils.isEmpty(this.wxUserInfo.headimgurl)) {
                this.avatarUrl = this.wxUserInfo.headimgurl;
                updateAvatarView();
                GlobalConfig.getInstance().loadUrlDefault(this, this.binding.ivAvatar, this.wxUserInfo.headimgurl);
            }
        } else {
            // Without a WX profile the form defaults to boy with a random male avatar, both
            // through the normal click paths.
            this.binding.boyFl.performClick();
            this.binding.randomAvatarTv.performClick();
        }
        this.binding.etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The Chinese prefix is literal and 0000 zero-pads four digits, so 42 becomes the prefix
        // followed by 0042.
        DecimalFormat decimalFormat = new DecimalFormat("蘑菇0000");
        int randomInt = RandomUtils.randomInt(10000);
        this.binding.etNickName.setHint(decimalFormat.format(randomInt));
        this.binding.etNickName.clearFocus();
        this.binding.etNickName.setFocusable(true);
        this.binding.etNickName.setFocusableInTouchMode(true);
        // Sets the initial dimming after all prefills.
        updateSubmitButton();
        EventTracker.trackViewDefault(this.activity, -251L, 10);
    }

    public final void updateAvatarView() {
        if (TextUtils.isEmpty(this.avatarUrl)) {
            this.binding.addIconIv.setVisibility(View.VISIBLE);
            this.binding.changeIv.setVisibility(View.GONE);
            return;
        }
        this.binding.addIconIv.setVisibility(View.GONE);
        this.binding.changeIv.setVisibility(View.VISIBLE);
    }

    public final void updateSubmitButton() {
        // Alpha is 0.2 if the avatar is empty, the nickname and hint are both empty, gender is
        // unset or the birthday is empty; otherwise 1.0. It is only visual, because the tv_next
        // checks in onClick decide whether a submit happens.
        this.binding.tvNext.setAlpha((TextUtils.isEmpty(this.avatarUrl) || (TextUtils.isEmpty(this.binding.etNickName.getText().toString().trim()) && this.binding.etNickName.getHint().length() == 0) || this.gender == -1 || TextUtils.isEmpty(this.birthday)) ? 0.2f : 1.0f);
    }

    public final void updateGenderSelection() {
        this.binding.boyFl.setSelected(this.gender == 1);
        // Any gender other than 1 highlights the girl option.
        this.binding.girlFl.setSelected(this.gender != 1);
        updateSubmitButton();
    }

    /**
     * Created once and reused; onActivityResult forwards picker results to this instance.
     */
    public void openAvatarPicker() {
        if (this.avatarPicker == null) {
            this.avatarPicker = new ImagePicker(this, 1, 1);
            this.avatarPicker.setListener(new ImagePicker.PickCallback() {
                @Override
                public void onPicked(String localPath) {
                    ToastUtils.showToast(activity, "照片上传中...");
                }

                @Override
                public void onSingleUpload(String localUrl) {
                }

                @Override
                public void onResult(String remoteUrl, String localUrl) {
                    // A failed upload keeps the previous avatarUrl. A success stores the remote
                    // URL and shows its 200dp thumbnail.
                    if (TextUtils.isEmpty(remoteUrl)) {
                        ToastUtils.showToast(activity, "上传失败，请重试");
                    } else {
                        avatarUrl = remoteUrl;
                        GlobalConfig.getInstance().loadUrlDefault(RegisterProfileActivity.this, binding.ivAvatar, LantaRenUiKt.getThumbnailUrl(remoteUrl, LantaRenUiKt.dpToPx(200)));
                    }
                    updateAvatarView();
                    updateSubmitButton();
                }

                @Override
                public void onPickedMultiple(List<String> paths) {
                }
            });
        }
        this.avatarPicker.showPicker();
    }

    public final void showBirthdayPicker() {
        // Years run from 1940 to the current year minus 16. Calendar fields 1, 2 and 5 are YEAR,
        // MONTH and DAY_OF_MONTH, and the month gets +1 because Calendar months start at 0.
        BirthdayPickerDialog.Companion.show(1940, Calendar.getInstance().get(1) - 16, this.birthCalendar.get(1), this.birthCalendar.get(2) + 1, this.birthCalendar.get(5), getSupportFragmentManager(), new DefaultDialogCallback() {
            @Override
            public boolean onCheck(Object obj) {
                if (obj instanceof String) {
                    long time = DateUtils.parseTime((String) obj, "yyyy年MM月dd日");
                    // Dates that fail isOver18 only show a toast and leave birthday unchanged.
                    // onCheck returns true in both cases.
                    if (DateUtils.isOver18(time)) {
                        String formattedTime = DateUtils.formatTime(time, "yyyy.MM.dd");
                        binding.tvBirthday.setText(formattedTime);
                        birthday = DateUtils.formatTime(time, "yyyyMMdd");
                        updateSubmitButton();
                    } else {
                        ToastUtils.showToast(RegisterProfileActivity.this.activity, "不能小于18岁");
                    }
                }
                return true;
            }
        });
    }

    /**
     * Close only dismisses, leaving the user on the form. Confirm builds the account from the
     * token and the returned base info, saves it and posts GiftOrder so LoginPhoneActivity closes.
     * It stores vip_trial_days only when positive, then finishes.
     */
    public final void showLoginSuccessDialog(final UserInfo userInfo) {
        final SimpleDialog simpleDialog = new SimpleDialog(this);
        simpleDialog.setTitleText(getString(2131755398));
        simpleDialog.setMessageText(getString(2131755061));
        simpleDialog.setCancelText(getString(2131755059));
        simpleDialog.setConfirmText(getString(2131755060));
        simpleDialog.setMessageCentered(true);
        simpleDialog.setCallback(new DefaultDialogCallback() {
            @Override
            public void onClose() {
                super.onClose();
                simpleDialog.dismiss();
            }

            @Override
            public void onAction() {
                super.onAction();
                simpleDialog.dismiss();
                ToastUtils.showToast(RegisterProfileActivity.this.activity, "登录成功", Gravity.CENTER);
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.acctk = RegisterProfileActivity.this.accessToken;
                accountInfo.user_info.base = userInfo;
                AccountManager.saveAccount(accountInfo, true);
                LoginController.logoutAndNavigate(RegisterProfileActivity.this.activity, true);
                EventBus.getDefault().post(new GiftOrder());
                LoginManager.finishAuth();
                if (userInfo.vip_trial_days > 0) {
                    KvStore.putInt("vip_trial_days", userInfo.vip_trial_days);
                }
                finish();
            }
        });
        simpleDialog.show();
    }
}
