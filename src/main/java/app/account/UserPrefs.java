/*
 * Reads and writes app flags and timestamps in KvStore under fixed string keys. The home popup
 * data is the exception: it is stored per user, with the user id from AccountManager in the key.
 * That popup data lasts one day. getHomePopup discards it on the first read of a new day.
 * saveTabImagePopup reads through getHomePopup, so a save on a new day starts from an empty bean.
 */
package app.account;

import cn.seltarel.venus.bean.HomePopupBean;
import cn.seltarel.venus.bean.ImagePopupBean;

import app.time.DateUtils;
import app.util.KvStore;

/**
 * 用户持久化数据
 */
public class UserPrefs {

    /**
     * Removes only the keys listed. Privacy consent, the recommend choice, the permission request
     * time, the login type and the per-user popup keys all survive this reset.
     */
    public static void resetDialogFlags() {
        KvStore.remove("has_show_free_trail_dialog");
        KvStore.remove("has_show_send_pick_up_dialog");
        KvStore.remove("no_show_unlock_dialog_again");
        KvStore.remove("last_check_in_time");
        KvStore.remove("vip_trial_days");
        KvStore.remove("HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_PICK_UP");
        KvStore.remove("HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_LIKE");
        KvStore.remove("HAS_CLICK_LIKE");
        KvStore.remove("NO_SHOW_AGAIN_PICKUP_BATCH_DIALOG");
        KvStore.remove("SHOW_PICKUP_BATCH_DIALOG_LAST_DATE");
        KvStore.remove("LAST_SHOW_AUDIO_CHAT_GUIDE_DIALOG");
        KvStore.remove("HAS_FIRST_RECHARGE_SUCCESS");
        KvStore.remove("HAS_SHOW_AUDIO_FATE_GUIDE");
        KvStore.remove("UNLOCK_PHOTOS_DIAMOND_KEY");
        KvStore.remove("UNLOCK_PHOTOS_DIAMOND_KEY_LIST");
    }

    public static boolean isAcceptRecommend() {
        return KvStore.getBoolean("ACCEPT_RECOMMEND");
    }

    /**
     * 是否同意隐私协议
     */
    public static boolean isAgreePrivacy() {
        return KvStore.getBoolean("AGREE_PRIVACY");
    }

    public static long getLastRequestAllPermissionTime() {
        long time = KvStore.getLong("LAST_REQUEST_ALL_PERMISSION_TIME");
        // A stored 0 means the time was never recorded. The current time is saved and returned, so
        // the first call reports a request made just now.
        if (time == 0) {
            // 首次进入应用记住权限申请时间
            updatePermissionRequestTime();
            time = System.currentTimeMillis();
        }
        return time;
    }

    public static HomePopupBean getHomePopup() {
        // The stamp key includes the user id, so each account has its own daily cycle.
        boolean isToday = DateUtils.isToday(KvStore.getLong("TOADY_HOME_IMAGE_POPUP_TIMES_" + AccountManager.getUid()));
        // Example: the stamp is from yesterday. The stamp becomes now, the stored popup is
        // replaced by an empty HomePopupBean, and null is returned. A second call on the same day
        // returns that empty bean.
        if (!isToday) {
            KvStore.putLong("TOADY_HOME_IMAGE_POPUP_TIMES_" + AccountManager.getUid(), System.currentTimeMillis());
            String key = "HOME_IMAGE_POPUP_" + AccountManager.getUid();
            KvStore.putParcelable(key, new HomePopupBean());
            return null;
        }
        String key = "HOME_IMAGE_POPUP_" + AccountManager.getUid();
        return KvStore.getParcelable(key, HomePopupBean.class);
    }

    public static void acceptPrivacy() {
        KvStore.putBoolean("AGREE_PRIVACY", true);
    }

    public static void updatePermissionRequestTime() {
        KvStore.putLong("LAST_REQUEST_ALL_PERMISSION_TIME", System.currentTimeMillis());
    }

    public static void saveTabImagePopup(ImagePopupBean bean, int type) {
        if (bean == null) {
            return;
        }
        // On a new day this call has already reset the stored popup and returns null, so the bean
        // built below starts empty.
        HomePopupBean homePopup = getHomePopup();
        if (homePopup == null) {
            homePopup = new HomePopupBean();
        }
        homePopup.setTabImagePopup(bean, type);
        String todayKey = "TOADY_HOME_IMAGE_POPUP_TIMES_" + AccountManager.getUid();
        // Stamping now keeps the saved popup counted as today's, so the next getHomePopup returns
        // it instead of resetting it.
        KvStore.putLong(todayKey, System.currentTimeMillis());
        String key = "HOME_IMAGE_POPUP_" + AccountManager.getUid();
        KvStore.putParcelable(key, homePopup);
    }

    public static void setLoginType(int loginType) {
        KvStore.putInt("key_login_type", loginType);
    }

    public static void setAcceptRecommend(boolean accept) {
        KvStore.putBoolean("ACCEPT_RECOMMEND", accept);
    }
}
