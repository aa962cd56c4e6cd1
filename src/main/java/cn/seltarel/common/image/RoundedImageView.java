/*
 * RoundedHelper holds the shape state: radii, bounds and border, read from the attributes in init
 * and updated on size changes. helper.draw runs inside a saved layer. clipBackground picks where
 * that layer opens: around the whole draw(), so the background is included, or only around onDraw,
 * so only the image is. The border setters write into the helper and invalidate; setRadius also
 * rebuilds the path.
 */
package cn.seltarel.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

import app.view.BorderColorable;
import app.view.RoundedHelper;

/**
 * An ImageView clipped to rounded corners or an oval, with an optional border; the attributes are
 * the RoundedImageView styleable's riv_* ones, and RoundedHelper does the drawing.
 */
public class RoundedImageView extends AppCompatImageView implements BorderColorable {

    private final RoundedHelper helper = new RoundedHelper();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hands the new size to the helper before the next draw uses helper.bounds.
        helper.onSizeChanged(this, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Exactly one of draw and onDraw opens a layer, chosen by clipBackground, so the helper
        // pass runs once per frame.
        if (!helper.clipBackground) {
            super.draw(canvas);
            return;
        }
        // the background is clipped with the content
        canvas.saveLayer(helper.bounds, null);
        // Everything is drawn into the offscreen layer, then helper.draw runs on it before restore
        // composites the layer onto the canvas.
        super.draw(canvas);
        helper.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (helper.clipBackground) {
            super.onDraw(canvas);
            return;
        }
        // Here the layer holds only the onDraw content, so the background drawn earlier by draw()
        // stays outside the helper pass.
        canvas.saveLayer(helper.bounds, null);
        super.onDraw(canvas);
        helper.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed, focused and similar state changes can change the border colour, so the helper
        // is given the view to read its state.
        helper.refreshBorderColor(this);
    }

    @Override
    public void setBorderColor(int color) {
        helper.borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        helper.borderWidth = width;
        invalidate();
    }

    /** The same radius at all four corners. */
    public void setRadius(int radius) {
        // Fills every entry of radii. Unlike the border setters, it then rebuilds the path,
        // because the shape itself changes.
        Arrays.fill(helper.radii, radius);
        helper.updatePath(this);
        invalidate();
    }
}
