/*
 * Holds the app's startup configuration in a static field, caches it as JSON in the key-value
 * store, and pushes parts of it into other managers when it is set. Readers go through
 * getInitInfo, which tries the field first, then the cached JSON, and otherwise returns null. The
 * list and flag getters return built-in defaults when the configuration, or the field they need,
 * is missing. Until setInitInfo runs in this process, each read parses the cache again.
 */
package app.chat.helper;

import android.text.TextUtils;

import app.account.AccountManager;
import app.chat.panel.ImConfigStore;
import app.chat.panel.ImagePrefixManager;
import app.json.JsonUtil;
import app.util.KvStore;
import cn.seltarel.venus.bean.BackpackBean;
import cn.seltarel.venus.bean.InitInfoBean;

import java.util.ArrayList;
import java.util.List;

public class InitInfoManager {
    /**
     * Public and unsynchronized, and null until setInitInfo receives a non-null bean.
     */
    public static InitInfoBean initInfo;

    public static void setInitInfo(InitInfoBean infoBean) {
        // A null bean is ignored, which keeps the previous configuration and cache.
        if (infoBean == null) {
            return;
        }
        initInfo = infoBean;
        if (null != infoBean.modes) {
            // The logged-in flag is only changed when modes is present; a missing list leaves it
            // as it was.
            AccountManager.setLoggedIn(infoBean.modes.contains("PURE"));
        }
        // The whole bean is serialized so that getInitInfo can rebuild it after a restart.
        KvStore.putString("INIT_INFO_CACHE", JsonUtil.toJson(infoBean));
        ImConfigStore.setConfig(infoBean.im);

        if (infoBean.image != null && infoBean.image.prefix_map != null) {
            ImagePrefixManager.getInstance().setPrefixes(infoBean.image.prefix_map);
        }
        // 设置解锁私照
        if (infoBean.unlock_photos_diamond <= 0) {
            // A value of zero or less is stored as 10, so the stored value is always positive. For
            // example, 0 is stored as 10 and 25 as 25.
            KvStore.putInt("UNLOCK_PHOTOS_DIAMOND_KEY", 10);
        } else {
            KvStore.putInt("UNLOCK_PHOTOS_DIAMOND_KEY", infoBean.unlock_photos_diamond);
        }
    }

    public static InitInfoBean getInitInfo() {
        if (null != initInfo) {
            return initInfo;
        }
        // The parsed copy is not stored back into initInfo, so each call returns a newly parsed
        // object.
        String info = KvStore.getString("INIT_INFO_CACHE");
        if (!TextUtils.isEmpty(info)) {
            return JsonUtil.fromJson(info, InitInfoBean.class);
        }
        return null;
    }

    public static List<InitInfoBean.ReportTypeBean> getReportTypes() {
        InitInfoBean initInfoBean = getInitInfo();
        if (null != initInfoBean && initInfoBean.report_types != null) {
            return initInfoBean.report_types;
        }
        // This fallback list, with ids 1 to 6, is used when there is no configuration or no
        // report_types, and a new list is built on each call.
        List<InitInfoBean.ReportTypeBean> beans = new ArrayList<>();
        beans.add(new InitInfoBean.ReportTypeBean(1L, "裸露身体"));
        beans.add(new InitInfoBean.ReportTypeBean(2L, "言语暴力"));
        beans.add(new InitInfoBean.ReportTypeBean(3L, "违规昵称"));
        beans.add(new InitInfoBean.ReportTypeBean(4L, "虚假性别"));
        beans.add(new InitInfoBean.ReportTypeBean(5L, "违法行为"));
        beans.add(new InitInfoBean.ReportTypeBean(6L, "广告推销"));
        return beans;
    }

    public static boolean isAlipayEnabled() {
        InitInfoBean infoBean = getInitInfo();
        // With no configuration at all, both payment channels count as enabled. With a
        // configuration whose pay_channel is empty, both are disabled. Otherwise the check is a
        // substring match, so "alipay,wx" enables both.
        if (infoBean == null) {
            return true;
        }
        String payChannel = infoBean.pay_channel;
        if (!TextUtils.isEmpty(payChannel)) {
            return payChannel.contains("alipay");
        }
        return false;
    }

    public static boolean isWechatPayEnabled() {
        InitInfoBean infoBean = getInitInfo();
        // Uses the same rule as isAlipayEnabled, but matches "wx".
        if (infoBean == null) {
            return true;
        }
        String payChannel = infoBean.pay_channel;
        if (!TextUtils.isEmpty(payChannel)) {
            return payChannel.contains("wx");
        }
        return false;
    }

    public static List<BackpackBean.TypeBean> getBackpackTypes() {
        InitInfoBean infoBean = getInitInfo();
        if (infoBean != null) {
            BackpackBean backpack = infoBean.backpack;
            if (backpack != null) {
                List<BackpackBean.TypeBean> type = backpack.getType();
                if (type != null && !type.isEmpty()) {
                    return type;
                }
            }
        }
        // A missing or empty type list falls back to a single "ALL" entry.
        List<BackpackBean.TypeBean> beans = new ArrayList<>();
        BackpackBean.TypeBean typeBean = new BackpackBean.TypeBean();
        typeBean.setKey("ALL");
        typeBean.setValue("全部");
        beans.add(typeBean);
        return beans;
    }
}
