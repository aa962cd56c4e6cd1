/*
 * Declares the image-loading operations and the Options holder that DefaultImageLoader turns into
 * Glide RequestOptions. An Options has three settings: width and height, which default to -1 for
 * unset and are passed by buildRequestOptions as the placeholder and error resource ids, and a
 * scale type. A null scale type turns into centerCrop.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.image.listener.DrawableCallback;

/**
 * @Describe : 图片加载接口
 */

public interface ImageLoader {

    /**
     * 提供图片加载的url、option、view参数后加载对应的图片
     */
    void loadUrlWithOptions(Context context, ImageView view, String url, Options options);
    /**
     * 仅提供图片加载的url、view参数后加载对应的图片
     */
    void loadUrlDefault(Context context, ImageView view, String url);
    /**
     * 仅提供资源文件、view参数后加载对应的图片
     */
    void loadResource(Context context, ImageView view, int resId);
    /**
     * 提供url对应的元素、view参数加载对应的图片
     */
    void loadObject(Context context, ImageView view, Object obj);
    /**
     * 提供url对应的元素、view参数、option参数加载对应的图片
     */
    void loadObjectWithOptions(Context context, ImageView view, Object obj, Options options);

    /**
     * 提供url, options参数加载对应的Drawable对象
     */
    void loadDrawable(Context context, String url, Options options, DrawableCallback callback);

    /**
     * 提供View、url参数加载对应的图片资源
     */
    void loadUrl(Context context, ImageView view, String url);

    /**
     * 提供View、url及error参数加载对应的图片资源
     */
    void loadUrlWithError(Context context, ImageView view, String uri, int error);

    /**
     * Options is mutable. setScaleType returns this so calls can be chained, for example
     * Options.defaultOptions().setScaleType(FIT_CENTER).
     */
    class Options {
        /**
         * Both constructors assign these fields, so the -1 initial values are always overwritten.
         */
        public int width = -1, height = -1;
        public ImageView.ScaleType scaleType;

        public Options(int width, int height, ImageView.ScaleType scaleType) {
            this.width = width;
            this.height = height;
            this.scaleType = scaleType;
        }

        /**
         * Sets scaleType to CENTER_CROP, the same result buildRequestOptions gives for a null
         * scale type.
         */
        public Options(int width, int height) {
            this.width = width;
            this.height = height;
            this.scaleType = ImageView.ScaleType.CENTER_CROP;
        }

        /**
         * Reads GlobalConfig at call time and returns a new object on every call, so a caller may
         * change the result without affecting other callers.
         */
        public static Options defaultOptions() {
            return new Options(GlobalConfig.placeholderId, GlobalConfig.errorId, ImageView.ScaleType.CENTER_CROP);
        }

        public Options setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
