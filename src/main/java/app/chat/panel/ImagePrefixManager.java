/*
 * Lazily created holder of prefix and placeholder pairs, first read from the image_prefix.json
 * asset and replaceable through setPrefixes. replacePrefixes swaps the first matching prefix in a
 * URL for its placeholder.
 */
package app.chat.panel;

import cn.seltarel.im.bean.Prefix;

import app.util.AppContext;
import app.json.JsonUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePrefixManager {
    public static ImagePrefixManager instance;

    public List<Prefix> prefixes;

    public ImagePrefixManager() {
        try {
            // Any read or parse error is printed and leaves prefixes null.
            InputStream in = AppContext.get().getAssets().open("image_prefix.json");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            String resp = new String(buffer);
            prefixes = JsonUtil.fromJson(resp, List.class, Prefix.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call, which also reads the asset.
     */
    public static ImagePrefixManager getInstance() {
        if (instance == null) {
            instance = new ImagePrefixManager();
        }

        return instance;
    }

    public void setPrefixes(List<Prefix> list) {
        // Null or empty input keeps the current list instead of clearing it.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (prefixes == null) {
            prefixes = new ArrayList<>();
        }

        prefixes.clear();
        prefixes.addAll(list);
    }

    public String replacePrefixes(String url) {
        if (url != null && !url.isEmpty()) {
            for (Prefix prefix : prefixes) {
                if (url.contains(prefix.prefix)) {
                    url = url.replace(prefix.prefix, prefix.placeholder);
                    return url;
                }
            }
        }

        return url;
    }
}
