package com.planet.work.view;

import android.content.Context;

import cn.seltarel.common.bean.SVGADialogBean;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.svga.dialog.callback.DialogCallback;

/**
 * Plays one SVGA animation of a dialog bean once, then reports it dismissed.
 */
public class SVGAView extends SVGAImageView {

    /** Whether the animation's sound is off. */
    public boolean muted;

    public SVGAView(Context context) {
        super(context);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Shows entity with the bean's scale type (when set) and calls callback.onDismissed when it ends.
     */
    public void playAnimation(SVGAVideoEntity entity, SVGADialogBean bean, final DialogCallback callback) {
        if (bean != null && bean.scale_type != null) {
            setScaleType(bean.scale_type);
        }
        setLoops(1);
        setCallback(() -> {
            if (callback != null) {
                callback.onDismissed();
            }
        });
        setImageDrawable(new SVGADrawable(entity));
        startAnimation();
    }
}
