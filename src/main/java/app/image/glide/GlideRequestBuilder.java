/*
 * RequestBuilder subclass whose overrides forward to Glide and give back this type, so chains such
 * as load(...).apply(...).asDrawable().into(...) in DefaultImageLoader compile against it.
 * Option-style methods cast the value returned by super. listener and the load overloads call
 * super and then return this. GlideRequests.as(Class) is the code shown constructing these
 * builders.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Takes the Glide instance first and the owning RequestManager second, the same order as the
     * call in GlideRequests.as.
     */
    public GlideRequestBuilder(com.bumptech.glide.Glide requestManager, RequestManager requestOptions, Class<TranscodeType> transcodeClass,
            Context context) {
        super(requestManager, requestOptions, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    /**
     * Makes a square target: the same value is used for width and height.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int value) {
        return (GlideRequestBuilder) super.override(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean enabled) {
        return (GlideRequestBuilder) super.useAnimationPool(enabled);
    }

    /**
     * Not an override: it forwards to super.dontAnimate() under a readable name. The result is cast, not
     * this.
     */
    public GlideRequestBuilder<TranscodeType> asDrawable() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resId) {
        return (GlideRequestBuilder) super.placeholder(resId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    /**
     * Copies the builder, so one base request can be reused with different targets without the
     * copies affecting each other.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value) {
        return (GlideRequestBuilder) super.sizeMultiplier(value);
    }

    /**
     * loadGif sets DiskCacheStrategy.DATA through this override.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int resId) {
        return (GlideRequestBuilder) super.error(resId);
    }

    /**
     * Passing true makes this request bypass Glide's memory cache.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean enabled) {
        return (GlideRequestBuilder) super.skipMemoryCache(enabled);
    }

    /**
     * Sets a fixed target size in pixels, width then height, in place of the view's measured size.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int first, int second) {
        return (GlideRequestBuilder) super.override(first, second);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    /**
     * Sets one typed Glide Option. The type Y ties the value to the option's own type.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (GlideRequestBuilder) super.format(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    /**
     * DefaultImageLoader.loadWithListener reaches this method with its raw Transformation.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    /**
     * DefaultImageLoader passes the result of buildRequestOptions here, and its placeholder, error
     * and scale settings are merged into this builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    /**
     * Returns this after super runs, so the chain continues on this same builder object.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        super.listener(listener);
        return this;
    }

    /**
     * DefaultImageLoader's workers pass their source as Object, so even String URLs arrive here
     * rather than in load(String).
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String url) {
        super.load(url);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }
}
