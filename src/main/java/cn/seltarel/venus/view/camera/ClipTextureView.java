/*
 * Displays a TextureView clipped through an outline provider, with clipping to the outline turned
 * on.
 */
package cn.seltarel.venus.view.camera;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ClipTextureView extends TextureView {
    public ClipTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clips the view to a vertically centered square band as wide as the view
        ViewOutlineProvider provider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int size = view.getMeasuredWidth();
                // For a 1080 by 1920 view, h is 420 and the rect spans 420 to 1500, a 1080 square.
                // If the height is below the width, h is negative and the rect reaches past both
                // edges.
                int h = (view.getMeasuredHeight() - size) / 2;
                int h2 = view.getMeasuredHeight();
                outline.setRect(new Rect(0, h, view.getMeasuredWidth(), h2 - h));
            }
        };
        setOutlineProvider(provider);
        setClipToOutline(true);
    }
}
