/*
 * Keeps three matrices for the view: a base matrix that fits the drawable by the chosen scale
 * type, a user matrix holding zoom and pan, and their product, which is what the view draws. Touch
 * events go first to a scale detector and then to a gesture detector. Pinch, double tap and drag
 * each change only the user matrix, then checkBounds pulls the image back into place and
 * applyMatrix pushes the product to the view and tells the matrix listener. update runs on
 * construction, on a size change and on a new scale type; it refits the base and clears the user's
 * changes. detach ends all of this.
 */
package app.common.module.widget.photo;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom, drag, double-tap zoom and tap callbacks by driving its image
 * matrix. The image is first fitted by the scale type, then the user's zoom and pan go on top.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /** Tap inside the image: x and y are fractions (0..1) of the shown image. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** Tap anywhere on the view, in view pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** Told the shown image's bounds after every change. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    private ImageView imageView;
    /**
     * Set only by update; gestures never touch it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Every gesture edits this one, in view pixels, because it is applied after the base.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    /**
     * Zoom bounds relative to the fitted image: double tap cycles through all three, while
     * pinching is capped at max and at half of min.
     */
    private float minScale = 1f;
    private float midScale = 1.75f;
    private float maxScale = 3f;
    private boolean zoomable = true;
    private boolean allowParentInterceptOnEdge = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    private View.OnLongClickListener longClickListener;
    private OnMatrixChangedListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    /** Refits the image when the view's size changes. */
    private final View.OnLayoutChangeListener layoutListener = (v, l, t, r, b, ol, ot, or, ob) -> {
        // Only a change of width or height refits, so a view that moves without resizing keeps the
        // user's zoom.
        if (r - l != or - ol || b - t != ob - ot) update();
    };

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Taking the view's single touch listener replaces any it had; detach clears it.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(layoutListener);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Fractions are the tap's offset over the shown image's size: with the image at
                // left 100 and width 400, a tap at x 300 gives 0.5. A photo tap consumes the
                // event, so the view tap is reported only for taps outside the image or when there
                // is no photo listener.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps min -> mid -> max -> min.
                float scale = getScale();
                // With the defaults 1, 1.75 and 3: scale 1 goes to 1.75, 2.5 goes to 3, and 3 or
                // more returns to 1.
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dropping drags during a pinch keeps the moving focus point from also panning the
                // image.
                if (scaleDetector.isInProgress()) return false;
                // dx and dy are how far the content scrolled (previous point minus current), so
                // they are negated to move the image with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                boolean atEdge = checkBounds();
                applyMatrix();
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                // At a horizontal edge the parent (a pager) may take the gesture over.
                if (allowParentInterceptOnEdge && atEdge && parent != null) {
                    // Undoes the hold that onTouch takes on ACTION_DOWN, so the parent can take
                    // the drag over.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A step is taken while below max or shrinking, and while above half of min or
                // growing. At the max of 3, a factor of 1.1 is ignored but 0.9 applies. With a min
                // of 1, the image can shrink to about 0.5, and onTouch springs it back on release.
                if ((scale < maxScale || factor < 1f) && (scale > minScale / 2 || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkBounds();
                    applyMatrix();
                }
                return true;
            }
        });
        update();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the view's own handling when zoom is off or nothing
        // is shown.
        if (!zoomable || imageView.getDrawable() == null) return false;
        ViewParent parent = v.getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // Holds the parent off from the first touch, so it cannot take the gesture before
            // onScroll decides.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector sees each event first, so its in-progress state is current when the
        // gesture detector calls onScroll.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < minScale) {
            // A pinch below the minimum springs back.
            RectF rect = getDisplayRect();
            // Zooming about the image's centre keeps that centre still while the image grows back.
            if (rect != null) zoomTo(minScale, rect.centerX(), rect.centerY());
        }
        return handled;
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The factor is relative to the current zoom: going from 1.75 to 3 gives 3 / 1.75, about
        // 1.71.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        applyMatrix();
    }

    /** Refits the image after a new drawable or size; the user's zoom and pan are reset. */
    public void update() {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        // Padding is taken off, so the image fits the content area.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // Clearing the user matrix here is what resets zoom and pan on every refit.
        suppMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, the base stays identity.
        // applyMatrix still runs, so the view and the listener see the reset.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            float fit = Math.min(viewWidth / dw, viewHeight / dh);
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            switch (scaleType) {
                case CENTER:
                    // CENTER does not scale: a 400 by 200 image in a 1000 by 800 area moves by
                    // (300, 300).
                    baseMatrix.postTranslate((viewWidth - dw) / 2, (viewHeight - dh) / 2);
                    break;
                case CENTER_CROP: {
                    // The larger ratio fills the area and crops. A 500 by 200 image in 1000 by 800
                    // has ratios 2 and 4, so s is 4; the image becomes 2000 by 800 and moves left
                    // by 500.
                    float s = Math.max(viewWidth / dw, viewHeight / dh);
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((viewWidth - dw * s) / 2, (viewHeight - dh * s) / 2);
                    break;
                }
                case CENTER_INSIDE: {
                    // Capping at 1 shrinks a large image to fit but never enlarges a small one.
                    float s = Math.min(1f, fit);
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((viewWidth - dw * s) / 2, (viewHeight - dh * s) / 2);
                    break;
                }
                case FIT_START:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    // FIT_CENTER and any remaining type land here; MATRIX never does, because
                    // setScaleType refuses it.
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        applyMatrix();
    }

    /**
     * Keeps the image from leaving empty space where it is larger than the view, and centres it
     * where it is smaller. Returns true when the image sits at a horizontal edge.
     */
    private boolean checkBounds() {
        RectF rect = getDisplayRect();
        // Without an image there is nothing to hold, and the drag counts as at an edge so a parent
        // may take it.
        if (rect == null) return true;
        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        boolean atEdge;
        // A narrower image is centred: in a view 1000 wide, an image 600 wide at left 100 moves by
        // 100 to left 200.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
            atEdge = true;
        } else if (rect.left > 0) {
            dx = -rect.left;
            atEdge = true;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
            atEdge = true;
        } else {
            // Only a wide image with both sides beyond the view counts as not at an edge.
            atEdge = false;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction goes into the user matrix; callers show it by calling applyMatrix
        // afterwards.
        suppMatrix.postTranslate(dx, dy);
        return atEdge;
    }

    private Matrix getDrawMatrix() {
        // Base first, then the user matrix, so the user's zoom and pan act in view pixels on the
        // already fitted image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        if (imageView == null) return;
        imageView.setImageMatrix(getDrawMatrix());
        RectF rect = getDisplayRect();
        if (matrixChangeListener != null && rect != null) matrixChangeListener.onMatrixChanged(rect);
    }

    /** The shown image's bounds in view pixels, or null without an image. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null) return null;
        // Maps the drawable's own bounds through the full matrix. The same RectF object is
        // returned each time and is overwritten by the next call.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /** The user's zoom on top of the fitted image (1 = fitted). */
    public float getScale() {
        suppMatrix.getValues(values);
        // Every change to the user matrix scales both axes alike, so the X scale stands for both;
        // FIT_XY's uneven stretch lives in the base and is not counted.
        return values[Matrix.MSCALE_X];
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is the view's own type; the attacher keeps fitting by its last type.
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX || scaleType == this.scaleType) return;
        this.scaleType = scaleType;
        update();
    }

    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        this.allowParentInterceptOnEdge = allowParentInterceptOnEdge;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Switching zoom off resets the image to the fitted view; switching it on changes nothing
        // shown.
        if (!zoomable) update();
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // The scale limits are stored unchecked and take effect at the next gesture; the current
        // zoom is left as it is.
        this.minScale = minScale;
    }

    public float getMidScale() {
        return midScale;
    }

    public void setMidScale(float midScale) {
        this.midScale = midScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** Lets go of the view; the attacher does nothing afterwards. */
    @SuppressLint("ClickableViewAccessibility")
    public void detach() {
        if (imageView == null) return;
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(layoutListener);
        // With the view cleared, update and applyMatrix return at once and getDisplayRect returns
        // null.
        imageView = null;
    }
}
