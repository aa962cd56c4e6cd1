package cn.seltarel.venus.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import cn.seltarel.common.image.NetImageView;

import app.common.module.widget.photo.PhotoViewAttacher;

/**
 * Image view whose zoom, pan, taps and scale type are all handled by PhotoViewAttacher. The view
 * itself always draws with a matrix.
 */
public class PhotoView extends NetImageView {

    public final PhotoViewAttacher attacher;

    /**
     * Holds a scale type set during the super constructor, before attacher exists. It has no
     * initializer, because one would run after the super constructor and wipe that value.
     */
    public ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly so the real ImageView scale type is MATRIX. The override below
        // would hand it to the attacher instead.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
        // Replays a scale type captured while the super constructor ran.
        if (null != pendingScaleType) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    /**
     * Returns the current scale value
     *
     * @return float - current scale value
     */
    public float getScale() {
        return attacher.getScale();
    }

    /**
     * Returns the current ImageView scaleType
     *
     * @return current ImageView scaleType
     * @see ScaleType
     */
    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }

    /**
     * Whether to allow the ImageView's parent to intercept the touch event
     * when the photo is at its edge.
     */
    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        attacher.setAllowParentInterceptOnEdge(allowParentInterceptOnEdge);
    }

    /**
     * Allows you to enable/disable the zoom functionality on the ImageView
     *
     * @param zoomable Whether the zoom functionality is enabled.
     */
    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    /**
     * @return The current minimum scale level.
     */
    public float getMinScale() {
        return attacher.getMinScale();
    }

    /**
     * Sets the minimum scale level.
     */
    public void setMinScale(float minScale) {
        attacher.setMinScale(minScale);
    }

    /**
     * @return The current middle scale level.
     */
    public float getMidScale() {
        return attacher.getMidScale();
    }

    /**
     * Sets the middle scale level.
     */
    public void setMidScale(float midScale) {
        attacher.setMidScale(midScale);
    }

    /**
     * @return The current maximum scale level.
     */
    public float getMaxScale() {
        return attacher.getMaxScale();
    }

    /**
     * Sets the maximum scale level.
     */
    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // attacher is null while the super constructor runs. Afterwards update() refits the matrix
        // to the new image.
        if (null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setImageBitmap calls through to this method
        if (null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Same null guard as above for images set during construction.
        if (null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
    }

    /**
     * Register a callback to be invoked when the Photo displayed by this view is long-pressed.
     *
     * @param listener - Listener to be registered.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Long presses go to the attacher; the view's own long-click listener is never set.
        attacher.setOnLongClickListener(listener);
    }

    /**
     * Register a callback to be invoked when the Matrix has changed for this View. An example would be the user
     * panning or scaling the Photo.
     *
     * @param listener - Listener to be registered.
     */
    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    /**
     * Register a callback to be invoked when the Photo displayed by this View is tapped with a single tap.
     *
     * @param listener - Listener to be registered.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    /**
     * Register a callback to be invoked when the View is tapped with a single tap.
     *
     * @param listener - Listener to be registered.
     */
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Before attacher is assigned the type is parked in pendingScaleType, and the constructor
        // applies it.
        if (null != attacher) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    /**
     * Current image bounds after the attacher's zoom and pan.
     */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    public void onDetachedFromWindow() {
        // The attacher is detached before the view leaves the window. It is final and never
        // re-created in this class.
        attacher.detach();
        super.onDetachedFromWindow();
    }
}
