/*
 * Holds the signed-in account as static state shared across the app: accountInfo is the stored
 * record, and userInfo points at its user_info.base object. The class initializer fills both from
 * KvStore under "account_info", and the getters read them with fallbacks for a missing user.
 * Setters for phone, diamonds, chat limit, safe password and similar profile fields change that
 * object and then call saveAccount, directly or through setUserInfo. saveAccount stores the record
 * and calls update on every Observer in observers with the current userInfo. chatMode, callMode
 * and the two star-info fields live only in memory.
 */
package app.account;

import androidx.appcompat.app.AppCompatActivity;

import cn.seltarel.common.dialog.manager.DialogManager;
import cn.seltarel.im.bean.SyviNex;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.keep.DunInfo;
import cn.seltarel.im.lantaren.model.LantaRenSeat;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.QChatStarInfoBean;
import cn.seltarel.venus.bean.UserInfo;
import cn.seltarel.venus.bean.WalletBean;

import com.umeng.analytics.MobclickAgent;

import app.contract.dialog.RechargeDialog;
import app.im.notify.LantaRenManager;
import app.toast.ToastUtils;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class AccountManager {

    public static UserInfo userInfo;
    public static AccountInfo accountInfo;
    public static QChatStarInfoBean starInfo;
    public static boolean loggedIn = false;
    /**
     * Both modes stay -1 until setChatMode or setCallMode is called; they are never read from or
     * written to storage.
     */
    public static int chatMode = -1;
    public static int callMode = -1;
    /**
     * saveAccount and setLoggedIn iterate this public list, passing null as the Observable and
     * userInfo as the argument.
     */
    public static List<Observer> observers = new ArrayList<>();
    public static QChatStarInfoBean partnerStarInfo;

    static {
        loadAccount();
    }

    public static boolean isFemale() {
        // getSex returns -1 when no user is loaded, so this is false rather than defaulting to
        // either sex.
        return getSex() == 0;
    }

    public static boolean hasFullProfile() {
        // The token comes from accountInfo and the other four values from userInfo, so both must
        // be loaded for this to be true.
        return getUid() != 0
                && !StringUtils.isNullOrEmpty(getOpenUid())
                && !StringUtils.isNullOrEmpty(getAccessToken())
                && !StringUtils.isNullOrEmpty(getNickName())
                && !StringUtils.isNullOrEmpty(getAvatar());
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isVip() {
        return userInfo != null && userInfo.vip;
    }

    public static void logout() {
        // Only the in-memory record, the stored copy and the analytics profile are cleared; the
        // loggedIn flag keeps its value and no observer is notified here.
        userInfo = null;
        accountInfo = null;
        KvStore.remove("account_info");
        MobclickAgent.onProfileSignOff();
    }

    public static void setLoggedIn(boolean loggedIn) {
        AccountManager.loggedIn = loggedIn;
        for (Observer observer : observers) {
            // Observers receive the userInfo current at call time, which is null after logout.
            observer.update(null, userInfo);
        }
    }

    public static int getAge() {
        return userInfo != null ? userInfo.age : 0;
    }

    public static String getAccessToken() {
        // The second guard turns a record whose acctk is null into "", so callers always get a
        // non-null string.
        String token = accountInfo != null ? accountInfo.acctk : "";
        return token != null ? token : "";
    }

    public static SyviNex getSyviNex() {
        // A fresh SyviNex is built on every call so callers never receive null; its field values
        // then come from that class's defaults.
        SyviNex base = new SyviNex();
        return userInfo == null || userInfo.getSyviNex() == null ? base : userInfo.getSyviNex();
    }

    public static String getIncomeAnimationBg() {
        return getSyviNex().income_animation_bg;
    }

    public static String getIncomeAnimation() {
        return getSyviNex().income_animation;
    }

    public static int getChatMode() {
        return chatMode;
    }

    public static boolean isIdCardVerified() {
        return userInfo != null && userInfo.id_card_verify;
    }

    public static String getImAccid() {
        return userInfo != null && userInfo.im_account != null ? userInfo.im_account.accid : "";
    }

    public static DunInfo getDunInfo() {
        return userInfo != null ? userInfo.dun_info : null;
    }

    public static String getImToken() {
        String imToken = userInfo != null && userInfo.im_account != null ? userInfo.im_account.token : "";
        return imToken != null ? imToken : "";
    }

    public static QChatStarInfoBean getPartnerStarInfo() {
        if (partnerStarInfo != null) {
            return partnerStarInfo;
        }
        return null;
    }

    public static String getOpenUid() {
        return userInfo == null ? "" : userInfo.open_uid;
    }

    public static String getPhone() {
        return userInfo != null ? userInfo.phone : "";
    }

    public static QChatStarInfoBean getStarInfo() {
        if (starInfo != null) {
            return starInfo;
        }
        return null;
    }

    public static int getSafeLevel() {
        if (userInfo != null) {
            // Zero and negative values collapse to 0, the same result as having no user.
            if (userInfo.safe > 0) {
                return userInfo.safe;
            }
        }
        return 0;
    }

    public static String buildGenderJson() {
        JsonBuilder builder = JsonBuilder.create();
        // Sex 0 maps to "2"; every other value, including -1 when no user is loaded, maps to "1".
        builder.put("", getSex() == 0 ? "2" : "1");
        return builder.getJson().toString();
    }

    public static int getCallMode() {
        return callMode;
    }

    public static long getUid() {
        return userInfo != null ? userInfo.uid : 0;
    }

    public static String getAvatar() {
        return userInfo != null ? userInfo.avatar : "";
    }

    public static UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }

        // A miss first retries storage; if that also finds nothing, an empty UserInfo is kept in
        // the static field so later getters read that object, but it is not linked to accountInfo
        // and is not stored.
        loadAccount();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public static String getNickName() {
        return userInfo != null ? userInfo.nick_name : "";
    }

    public static int getSex() {
        return userInfo != null ? userInfo.sex : -1;
    }

    public static boolean isProfileComplete() {
        return userInfo != null && userInfo.complete;
    }

    public static void loadAccount() {
        accountInfo = readStoredAccount();
        // userInfo aliases the base object inside accountInfo, so in-place edits to userInfo are
        // included in the next saveAccount.
        userInfo = accountInfo == null ? null : accountInfo.user_info.base;
    }

    public static AccountInfo readStoredAccount() {
        return KvStore.getParcelable("account_info", AccountInfo.class);
    }

    public static void setSafeLevel(int level) {
        if (userInfo != null) {
            // Changes memory only; the new level reaches storage only when some later call saves
            // the record.
            userInfo.safe = level;
        }
    }

    public static void setPhone(String phone) {
        if (accountInfo != null && phone != null) {
            // This is the same object as userInfo after loading or saving, so getPhone sees the
            // new value at once.
            accountInfo.user_info.base.phone = phone;
            saveAccount(accountInfo, false);
        }
    }

    public static void setChatLimit(String num) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.setting_info == null) {
            // setting_info is created on demand so the field can be set on a user that has never
            // had settings.
            userInfo.setting_info = new UserInfo.SettingInfo();
        }
        userInfo.setting_info.chat_limit = num;
        setUserInfo(userInfo);
    }

    public static void setDunInfo(DunInfo dunInfo) {
        // A null dunInfo is ignored, and an equal one skips the storage write.
        if (userInfo != null && dunInfo != null && !dunInfo.equals(userInfo.dun_info)) {
            userInfo.dun_info = dunInfo;
            saveAccount(accountInfo, false);
        }
    }

    public static void setCallMode(int callMode) {
        AccountManager.callMode = callMode;
    }

    public static void setDiamond(int diamond) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.wallet == null) {
            userInfo.wallet = new WalletBean();
        }
        userInfo.wallet.diamond = diamond;
        setUserInfo(userInfo);
    }

    public static void setSafePassword(int safePassword) {
        if (accountInfo != null) {
            accountInfo.user_info.base.safe_password = safePassword;
            saveAccount(accountInfo, false);
        }
    }

    public static void setChatMode(int mode) {
        chatMode = mode;
    }

    /**
     * A null info is ignored. Otherwise both static references are replaced, the record is stored,
     * analytics sign-in runs only when newAcct is true, and then the observers are called.
     */
    public static void saveAccount(AccountInfo info, boolean newAcct) {
        if (info == null) {
            return;
        }
        accountInfo = info;
        userInfo = accountInfo.user_info.base;
        KvStore.putParcelable("account_info", info);

        if (newAcct && accountInfo.user_info != null) {
            MobclickAgent.onProfileSignIn(String.valueOf(accountInfo.user_info.base.uid));
        }

        for (Observer observer : observers) {
            observer.update(null, userInfo);
        }
    }

    public static void setLantaRenHide(boolean isHide) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.setting_info == null) {
            userInfo.setting_info = new UserInfo.SettingInfo();
        }
        userInfo.setting_info.voice_room_hide = isHide ? 1 : 0;
        setUserInfo(userInfo);
    }

    public static void setStarInfo(QChatStarInfoBean info) {
        starInfo = info;
    }

    public static void setUserInfo(UserInfo info) {
        // Without a loaded accountInfo there is no record to attach the profile to, so nothing
        // changes.
        if (accountInfo != null && info != null) {
            accountInfo.user_info.base = info;
            saveAccount(accountInfo, false);
        }
    }

    public static boolean checkDiamondEnough(AppCompatActivity context, String userId) {
        return checkDiamondEnough(context, 0, userId);
    }

    public static boolean checkDiamondEnough(AppCompatActivity context, int need, String userId) {
        return checkDiamondEnough(context, need, userId, false);
    }

    public static boolean checkDiamondEnough(AppCompatActivity context, int need, String userId,
                                             boolean directIm) {
        if (userInfo != null && userInfo.wallet != null) {
            // A need of zero or less requires strictly more diamonds than need, and a positive
            // need requires at least need. For example, 0 diamonds with need 0 fails, and 5
            // diamonds with need 5 passes.
            boolean enough = need <= 0 ? userInfo.wallet.diamond > need : userInfo.wallet.diamond >= need;
            // The toast and recharge dialog appear only when a context is given; with a null
            // context the result is returned silently.
            if (!enough && context != null) {
                ToastUtils.showToast(R.string.not_enough_coin_toast);
                DialogManager.show(context, RechargeDialog.class, null);
            }
            return enough;
        } else {
            // No user or no wallet counts as not enough, and no prompt is shown.
            return false;
        }
    }

    public static Boolean hasNoblePrivilege(String privilege) {
        // Missing noble info, a null privilege list or an empty one all give false before contains
        // is tried.
        if (userInfo == null || userInfo.noble_info == null || userInfo.noble_info.getNoble_privilege() == null ||
        userInfo.noble_info.getNoble_privilege().isEmpty()) {
            return false;
        }
        return userInfo.noble_info.getNoble_privilege().contains(privilege);
    }

    public static void setPartnerStarInfo(QChatStarInfoBean info) {
        partnerStarInfo = info;
    }

    /**
     * 自己在IM 使用的简要信息
     */
    public static IMExtension buildImExtension() {
        IMExtension imExtension = new IMExtension(getUid(), getImAccid(), getNickName(), getAvatar(), getSex(), getAge());

        // mike_index is the index of the seat the user holds in the room manager, or -1 when the
        // user holds no seat.
        LantaRenSeat selfSeat = LantaRenManager.INSTANCE.getSelfSeat();
        if (selfSeat != null) {
            imExtension.mike_index = selfSeat.index;
        } else {
            imExtension.mike_index = -1;
        }

        return imExtension;
    }

}
