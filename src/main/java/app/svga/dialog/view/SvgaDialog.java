/*
 * Runs a background-free dialog that hosts one SVGAView and plays an animation in it on request.
 * The view is created in onCreate, which Android runs on the first show, so setMuted only takes
 * effect once the view exists. playAnimation shows the dialog first and then posts the play call.
 */
package app.svga.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.seltarel.common.bean.SVGADialogBean;

import com.planet.work.R;
import com.planet.work.view.SVGAView;

import com.opensource.svgaplayer.SVGAVideoEntity;
import app.svga.dialog.callback.DialogCallback;

import app.util.ActivityUtils;
import app.util.ScreenUtils;

public class SvgaDialog extends Dialog {

    public SVGAView svgaView;
    public Context context;

    public SvgaDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        svgaView = new SVGAView(context);
        setContentView(svgaView, new ViewGroup.LayoutParams(-1, -1));
        Window window = getWindow();

        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // Sized to the full screen width and height, so the animation can cover the whole
            // display.
            window.setLayout(ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context));
        }
    }

    public void setMuted(boolean muted) {
        if (svgaView != null) {
            svgaView.setMuted(muted);
        }
    }

    public void playAnimation(final SVGAVideoEntity entity, final SVGADialogBean bean,
                              final DialogCallback callback) {
        // When the activity is no longer valid, the dialog is not shown and the callback hears a
        // dismissal instead.
        if (!ActivityUtils.isActivityValid(context)) {
            if (callback != null) {
                callback.onDismissed();
            }
            return;
        }
        super.show();
        // Posting runs the play call on a later turn of the UI loop, after show has run onCreate
        // and svgaView exists.
        svgaView.post(new Runnable() {
            @Override
            public void run() {
                svgaView.playAnimation(entity, bean, callback);
            }
        });
    }
}
