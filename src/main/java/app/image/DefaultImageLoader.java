/*
 * Turns the ImageLoader calls into Glide requests started from GlideUtils.getGlideRequests. Every
 * public load method ends in one of five final workers: loadGif, loadStatic, loadWithTransition,
 * loadWithListener or loadDrawableInto. Each worker replaces a null Options with
 * Options.defaultOptions(), converts it through buildRequestOptions and starts the load.
 * loadUrlWithOptions uses isGif to choose between the GIF path and the static path. Each worker
 * catches IllegalArgumentException thrown while building or starting the request, logs it through
 * ErrorLogger and returns without loading, so that exception never reaches callers.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.glide.GlideUtils;
import app.image.listener.DrawableCallback;
import app.image.transform.BlurTransformation;
import app.image.transform.CrossFadeTransition;
import app.core.log.ErrorLogger;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * @Describe : 实现了ImageLoader接口的类。主要用于提供图片加载
 */
public class DefaultImageLoader implements ImageLoader {

    /**
     * The choice depends only on the string. For example, "a.gif" goes to loadGifUrl, while
     * "a.png", null and "" go to loadStatic.
     */
    @Override
    public void loadUrlWithOptions(Context context, ImageView view, String url, Options options) {
        if (isGif(url)) {
            loadGifUrl(context, view, url, options);
        } else {
            loadStatic(context, view, url, options);
        }
    }

    /**
     * The null Options is replaced inside the worker by Options.defaultOptions(), so this load
     * uses the global placeholder and error ids from GlobalConfig.
     */
    @Override
    public void loadUrlDefault(Context context, ImageView view, String url) {
        loadUrlWithOptions(context, view, url, null);
    }

    // 加载动图
    public final void loadGif(Context context, ImageView view, Object obj,
            Options options) {
        try {
            Options option = options == null ? Options.defaultOptions() : options;
            // asGif() gives a builder typed to GifDrawable, so the target below must take that type
            // rather than Drawable.
            GlideUtils.getGlideRequests(context)
                    .asGif()//载入gif
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(obj)//图片资源
                    .apply(buildRequestOptions(option))
                    .centerCrop()
                    .into(new ImageViewTarget<com.bumptech.glide.load.resource.gif.GifDrawable>(view) {
                        // Puts the decoded GifDrawable on the captured view. In the chain above,
                        // centerCrop() comes after apply(...), so GIFs are center-cropped even
                        // when the options asked for FIT_CENTER.
                        @Override
                        public void setResource(com.bumptech.glide.load.resource.gif.GifDrawable resource) {
                            view.setImageDrawable(resource);
                        }
                    });
        } catch (IllegalArgumentException e) {
            // The view is not touched in this branch, and no placeholder or error drawable is set.
            ErrorLogger.log("You cannot start a load for a destroyed activity.");
        }
    }

    // 加载静态图
    public final void loadStatic(Context context, ImageView view, Object obj,
            Options options) {
        try {
            Options option = options == null ? Options.defaultOptions() : options;
            // A custom ImageViewTarget is used instead of into(view) so that clearOnDetach can be
            // called on it before the load starts.
            ViewTarget<ImageView, Drawable> simpleTarget = new ImageViewTarget<Drawable>(view) {
                @Override
                public void setResource(Drawable drawable) {
                    view.setImageDrawable(drawable);
                }
            };
            // With this set, Glide clears the request when the view is detached from its window
            // and restarts it when the view is attached again.
            simpleTarget.clearOnDetach();

            GlideUtils.getGlideRequests(context)
                    .load(obj)//图片资源
                    .apply(buildRequestOptions(option)).asDrawable()
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Does not check isGif again. Any URL passed here is requested as a GIF.
     */
    public void loadGifUrl(Context context, ImageView imageView, String url, Options options) {
        loadGif(context, imageView, url, options);
    }

    /**
     * Unlike loadStatic, this passes the ImageView straight to into(...) and adds a
     * CrossFadeTransition after asDrawable().
     */
    public final void loadWithTransition(Context context, ImageView view, Object obj,
            Options options) {
        try {
            Options option = options == null ? Options.defaultOptions() : options;
            CrossFadeTransition trans = new CrossFadeTransition();
            GlideUtils.getGlideRequests(context)
                    .load(obj)//图片资源
                    .apply(buildRequestOptions(option)).asDrawable()
                    .transition(trans)
                    .into(view);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log("You cannot start a load for a destroyed activity.");
        }
    }
    /**
     * A drawable resource id is loaded through loadStatic with the default options.
     */
    @Override
    public void loadResource(Context context, ImageView view, int resId) {
        loadResourceWithOptions(context, view, resId, null);
    }

    public void loadResourceWithOptions(Context context, ImageView view, int resId, Options options) {
        loadStatic(context, view, resId, options);
    }

    @Override
    public void loadObject(Context context, ImageView view, Object obj) {
        loadStatic(context, view, obj, null);
    }

    @Override
    public void loadObjectWithOptions(Context context, ImageView view, Object obj, Options options) {
        loadStatic(context, view, obj, options);
    }

    @Override
    public void loadDrawable(Context context, String url, Options options, DrawableCallback callback) {
        loadDrawableInto(context, url, options, callback);
    }

    /**
     * Unlike loadUrlDefault, this never calls isGif: every URL takes the cross-fade path,
     * including ones ending in ".gif".
     */
    @Override
    public void loadUrl(Context context, ImageView view, String url) {
        loadWithTransition(context, view, url, null);
    }

    // 加载图片
    @Override
    public void loadUrlWithError(Context context, ImageView view, String url,
            int error) {
        // The placeholder and error drawables come from the default options. The error argument
        // goes only to the BlurTransformation, not to the request's error drawable.
        loadWithListener(context, view, url, Options.defaultOptions(),
                new BlurTransformation(context, error));
    }

    /**
     * transform(...) is called after apply(...), so this transformation replaces the centerCrop or
     * fitCenter chosen by buildRequestOptions. The raw Transformation type lets any transformation
     * reach transform(Transformation<Bitmap>).
     */
    public final void loadWithListener(Context context, ImageView view, Object obj,
            Options options, Transformation valueMultiTransform) {

        try {
            Options option = options == null ? Options.defaultOptions() : options;

            GlideUtils.getGlideRequests(context)
                    .load(obj)        //图片资源
                    .apply(buildRequestOptions(option))
                    .asDrawable()
                    .transform(valueMultiTransform)
                    .into(view);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * No ImageView is involved: the Drawable is delivered only through the callback. If the
     * callback is null, the load still runs and its result is dropped. A failed load reports
     * nothing, because only onResourceReady is overridden.
     */
    public final void loadDrawableInto(Context context, Object obj, Options options,
            DrawableCallback callback) {
        try {
            Options option = options == null ? Options.defaultOptions() : options;
            GlideUtils.getGlideRequests(context)
                    .load(obj)        //图片资源
                    .apply(buildRequestOptions(option)).asDrawable()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            if (callback != null) {
                                callback.onResourceReady(drawable);
                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            ErrorLogger.log("You cannot start a load for a destroyed activity.");
        }
    }
    // option参数配置
    @SuppressLint("CheckResult")
    public final RequestOptions buildRequestOptions(Options options) {
        // -1 marks an unset width or height, and that option is then left unapplied. For example,
        // Options(300, -1) applies only placeholder(300).
        RequestOptions requestOptions = new RequestOptions();
        // width is passed as the placeholder resource id and height as the error resource id. This
        // is why defaultOptions puts placeholderId and errorId into those two slots.
        if(options != null) {
            if(options.width != -1) requestOptions.placeholder(options.width);
            if(options.height != -1) requestOptions.error(options.height);

            // A null options or a null scaleType gives centerCrop(). Scale types other than CENTER_CROP and
            // FIT_CENTER apply neither.
            if (options.scaleType != null) {
                // Example: Options(a, b, FIT_CENTER) gives placeholder(a), error(b) and
                // fitCenter().
                switch (options.scaleType) {
                    case CENTER_CROP: requestOptions.centerCrop(); break;
                    case FIT_CENTER: requestOptions.fitCenter(); break;
                    default: break;
                }
            } else requestOptions.centerCrop(); // 默认centerCrop
        } else requestOptions.centerCrop();
        // The RequestOptions calls above change this new, non-auto-clone instance in place, so
        // their return values can be dropped; the CheckResult suppression covers this.
        return requestOptions;
    }

    /**
     * 判断是否是Gif
     * @param url 格式、后缀名
     */

    public static boolean isGif(String url) {
        // The suffix match is case-sensitive. "a.gif" gives true, while "a.GIF", "a.gif?x=1", null
        // and "" give false.
        if (TextUtils.isEmpty(url)) return false;
        return url.endsWith(".gif");
    }
}
