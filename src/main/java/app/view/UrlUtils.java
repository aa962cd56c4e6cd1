/*
 * Adds resize and WebP conversion parameters to URLs that contain one CDN host marker, choosing
 * the width from a fixed list of thumbnail sizes.
 */
package app.view;

import android.text.TextUtils;

public class UrlUtils {
    /**
     * The list is sorted ascending, and pickThumbnailWidth indexes it directly, so its nine
     * entries must match the nine branches there.
     */
    public static int[] thumbnailWidths = new int[]{
            110, 160, 210, 240, 320, 480, 640, 720, 1200
    };

    public static String appendThumbnailParams(String url,int width) {
        if (TextUtils.isEmpty(url)) return "";


         // URLs without the marker are returned unchanged, while a null or empty URL gives "".
         if (url.contains("media-cdn.example")) {
             String params = "?iopcmd=thumbnail&type=4&width=";
             String thumArg = "|iopcmd=convert&dst=webp&q=90";
             url = url + params + pickThumbnailWidth(width) + thumArg;

        }


        return url;
    }

    public static int pickThumbnailWidth(int width) {
        // Snaps to a listed size using cutoffs at the midpoint between neighbors. For example,
        // width 300 gives 320, 150 gives 160 and 1000 gives 1200, while anything 135 or less,
        // including zero or negative values, gives 110.
        return width <= 135 ? thumbnailWidths[0] :
                width <= 185 ? thumbnailWidths[1] :
                        width <= 225 ? thumbnailWidths[2] :
                                width <= 280 ? thumbnailWidths[3] :
                                        width <= 400 ? thumbnailWidths[4] :
                                                width <= 560 ? thumbnailWidths[5] :
                                                        width <= 680 ? thumbnailWidths[6] :
                                                                width <= 960 ? thumbnailWidths[7]
                                                                        : thumbnailWidths[8];
    }
}
