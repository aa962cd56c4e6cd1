/*
 * Acts as the RequestManager returned by GlideUtils.getGlideRequests, so each DefaultImageLoader
 * load starts here and continues on a GlideRequestBuilder. setRequestOptions keeps the manager's
 * default options typed as GlideOptions.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Overrides narrow return types to GlideRequestBuilder. The casts succeed only if super builds its
 * builders through as(Class) below.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder) super.downloadOnly();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager. Passing this makes the new
        // builder belong to this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    /**
     * Each load(obj) call from DefaultImageLoader arrives here. In Glide the superclass builds an
     * asDrawable() builder, so the result is typed to Drawable.
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }


    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options already of this type are stored as given. Any other RequestOptions is copied
        // into a new GlideOptions through apply; for example, a plain RequestOptions with
        // centerCrop becomes a GlideOptions with centerCrop.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions((new GlideOptions()).apply(options));
        }

    }
}
