/*
 * Holds the IM configuration in a static field and mirrors it as JSON in KvStore under im_config,
 * so getConfig can rebuild it when the field is empty. getImgPrefix falls back to a fixed default
 * URL when neither copy has an image prefix.
 */
package app.chat.panel;

import android.text.TextUtils;

import cn.seltarel.im.bean.IMConfig;

import app.util.KvStore;
import app.json.JsonUtil;

public class ImConfigStore {
    public static IMConfig config;

    public static void setConfig(IMConfig config) {
        ImConfigStore.config = config;
        KvStore.putString("im_config", JsonUtil.toJson(config));
    }

    public static String getImgPrefix() {
        IMConfig cfg = getConfig();

        return (cfg == null || TextUtils.isEmpty(cfg.img_prefix)) ? "http://images.example/" : cfg.img_prefix;
    }

    /**
     * The in-memory copy is used only if it has an image prefix; otherwise the stored JSON is
     * parsed on each call and not cached back into the field.
     */
    public static IMConfig getConfig() {
        if (config != null && !TextUtils.isEmpty(config.img_prefix)) {
            return config;
        } else {
            String cfgString = KvStore.getString("im_config");
            return TextUtils.isEmpty(cfgString) ? null : JsonUtil.fromJson(cfgString, IMConfig.class);
        }
    }
}
