/*
 * Clips a host view to a rounded rectangle or a circle inside its padding and draws an optional
 * border, using settings read from the RoundedImageView attributes. init must run first because it
 * creates the Path, Region, bounds and Paint. onSizeChanged then stores the size and rebuilds the
 * clip path. draw works on pixels already on the canvas, erasing everything outside the path with
 * Porter-Duff modes rather than clipping the canvas. refreshBorderColor resolves a state-dependent
 * border color and hands it back to the view.
 */
package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import cn.seltarel.common.R;

import java.util.ArrayList;

public class RoundedHelper {
    /**
     * Corner radii as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, which
     * is the layout Path.addRoundRect expects.
     */
    public float[] radii = new float[8];
    public boolean oval = false;

    public int borderWidth;

    public ColorStateList borderColors;
    /**
     * draw strokes with borderColor; defaultBorderColor is the fallback when the state list has no
     * entry matching the view's state.
     */
    public int borderColor;
    public int defaultBorderColor;

    public boolean clipBackground;

    public Paint paint;

    /**
     * Area of the clip path limited to the padded rectangle, rebuilt together with the path.
     */
    public Region clipRegion;

    public Path clipPath;
    public RectF bounds;

    public boolean gifAutoPlay;

    public boolean dirty;

    public StateListener listener;

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);

        oval = typedArray.getBoolean(R.styleable.RoundedImageView_riv_oval, false);

        gifAutoPlay = typedArray.getBoolean(R.styleable.RoundedImageView_riv_gif_run, true);

        // Without a border color attribute, both colors fall back to white.
        borderColors = typedArray.getColorStateList(R.styleable.RoundedImageView_riv_border_color);
        if (borderColors != null) {
            borderColor = borderColors.getDefaultColor();
            defaultBorderColor = borderColors.getDefaultColor();
        } else {
            borderColor = Color.WHITE;
            defaultBorderColor = Color.WHITE;
        }

        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, 0);

        clipBackground = typedArray.getBoolean(R.styleable.RoundedImageView_riv_clip_background, false);

        // Each corner falls back to the shared radius. For example, riv_corner_radius 8px with
        // only top-left set to 16px gives radii {16,16,8,8,8,8,8,8}.
        int corner_radius = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);

        int corner_radius_top_left = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_left, corner_radius);

        int corner_radius_top_right = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_right, corner_radius);

        int corner_radius_bottom_left = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, corner_radius);

        int corner_radius_bottom_right = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, corner_radius);

        typedArray.recycle();

        // Both entries of each pair get the same value, so corners are circular arcs rather than
        // elliptical ones.
        radii[1] = radii[0] = corner_radius_top_left;
        radii[3] = radii[2] = corner_radius_top_right;
        radii[5] = radii[4] = corner_radius_bottom_right;
        radii[7] = radii[6] = corner_radius_bottom_left;

        bounds = new RectF();
        clipPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

    }

    public void updatePath(View view) {
        // bounds must already hold the view size, which onSizeChanged sets before calling this
        // method.
        int width = (int) bounds.width();
        int height = (int) bounds.height();

        RectF rect = new RectF();
        // The shape sits inside the padding, e.g. a 200x100 view with 10px padding on all sides
        // gives the rect from (10,10) to (190,90).
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = width - view.getPaddingRight();
        rect.bottom = height - view.getPaddingBottom();

        clipPath.reset();

        if (oval) {
            float radius;
            // The circle takes the shorter padded side, so the example above gives radius 40
            // centered at (100,50). The center uses the full view size, so uneven padding shifts
            // the circle away from the padded rect's center.
            radius = Math.min(rect.width(), rect.height()) / 2;
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                clipPath.moveTo(0, 0);
                clipPath.moveTo(width, height);
            } else {
                clipPath.moveTo(rect.left, center.y - radius);
                // center.y - radius + radius equals center.y, so this circle has the same center
                // and radius as the one in the other branch.
                clipPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }

        // The region is limited to the padded rectangle, so clipRegion never extends past it.
        Region r = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(clipPath, r);
    }

    public void onSizeChanged(View view, int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath(view);
    }

    public void draw(Canvas canvas) {
        if (borderWidth > 0) {
            // The first pass erases existing pixels under a stroke twice the border width. The
            // stroke is centered on the path, so once the outside is erased only borderWidth
            // pixels remain inside the edge, e.g. a 3px border gives a 6px stroke with 3px
            // visible.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(borderWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);

            // The second pass paints the border color over the erased band. Because the band was
            // cleared first, a translucent border color does not blend with the image beneath it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }

        // Opaque white makes the mask fully opaque, so pixels inside the path keep their own
        // alpha.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // DST_IN keeps existing pixels only where the filled path covers them and erases
            // everything outside it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            // Newer versions instead build the view rectangle minus the clip path and erase that
            // area with DST_OUT, which likewise leaves only the shape's interior.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path path = new Path();
            path.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            path.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(path, paint);
        }
    }

    public void refreshBorderColor(View view) {
        // Views that do not implement BorderColorable are ignored.
        if (!(view instanceof BorderColorable)) {
            return;
        }
        BorderColorable instance = (BorderColorable) view;

        // Collects the view's current flags as state attributes, e.g. an enabled, pressed view
        // yields state_enabled and state_pressed.
        final ArrayList<Integer> states = new ArrayList<>();
        if (view instanceof Checkable) {
            states.add(android.R.attr.state_checkable);
            if (((Checkable) view).isChecked()) {
                states.add(android.R.attr.state_checked);
            }
        }
        if (view.isEnabled()) {
            states.add(android.R.attr.state_enabled);
        }
        if (view.isFocused()) {
            states.add(android.R.attr.state_focused);
        }
        if (view.isPressed()) {
            states.add(android.R.attr.state_pressed);
        }
        if (view.isHovered()) {
            states.add(android.R.attr.state_hovered);
        }
        if (view.isSelected()) {
            states.add(android.R.attr.state_selected);
        }
        if (view.isActivated()) {
            states.add(android.R.attr.state_activated);
        }
        if (view.hasWindowFocus()) {
            states.add(android.R.attr.state_window_focused);
        }
        // Nothing happens when the color list is missing or not stateful, so the color set by init
        // stays. The helper's borderColor field is not updated here; the view's setBorderColor
        // decides what to store.
        if (borderColors != null && borderColors.isStateful()) {
            int[] stateArray = new int[states.size()];
            for (int i = 0; i < states.size(); i++) {
                stateArray[i] = states.get(i);
            }

            // A state set with no match in the list falls back to defaultBorderColor.
            int targetColor = borderColors.getColorForState(stateArray, defaultBorderColor);
            instance.setBorderColor(targetColor);
        }
    }

    public interface StateListener {
        void onStateChanged(View view, boolean dirty);
    }


}
