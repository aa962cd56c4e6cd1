/*
 * Plays queued SVGA animations one at a time, either in an SVGAView added full-size to a given
 * parent or, when no parent is given, in a dialog. enqueue stores a bean that has a non-empty URL
 * and, unless one is already showing, polls the next bean and hands it to showBean, which decodes
 * the URL and plays the result. The shared callback (when the activity is still valid) and decode
 * errors both call dismissCurrent and then showNext, so the showing flag is cleared before the
 * next bean is pulled. clearQueue empties the queue and dismisses the current animation.
 */
package app.svga.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.seltarel.common.bean.SVGADialogBean;

import com.planet.work.view.SVGAView;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import app.svga.dialog.callback.DialogCallback;
import app.svga.dialog.view.SvgaDialog;

import app.util.ActivityUtils;

import java.net.URL;
import java.util.LinkedList;

public class SvgaDialogQueue {
    public Context context;
    public LinkedList<SVGADialogBean> queue;
    public SVGAView svgaView;
    public SvgaDialog dialog;
    public boolean showing;

    public SvgaDialogQueue(Context context, ViewGroup parent, boolean muted) {
        this.context = context;
        queue = new LinkedList<>();
        if (parent != null) {
            svgaView = new SVGAView(context);
            // -1 is MATCH_PARENT for both width and height, so the view fills the parent.
            parent.addView(svgaView, new ViewGroup.LayoutParams(-1, -1));
        } else {
            dialog = new SvgaDialog(context);
        }
        setMuted(muted);
    }

    public void enqueue(SVGADialogBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.svga_url))
            queue.offer(bean);
        // Checked after the offer, so a bean that arrives during playback waits in the queue
        // instead of interrupting it.
        if (showing) {
            return;
        }

        if (queue != null && !queue.isEmpty()) {
            bean = queue.poll();
            // Null or URL-less entries are skipped by moving straight on through showNext, which
            // re-enters enqueue with null.
            if (bean == null || TextUtils.isEmpty(bean.svga_url)) {
                showNext();
            } else {
                showBean(bean);
            }
        }

    }

    public final void showNext() {
        enqueue(null);
    }

    public void dismissCurrent() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
            svgaView.setVisibility(View.GONE);
        }
        showing = false;
    }

    public final DialogCallback callback = new DialogCallback() {

        @Override
        public void onDismissed() {
            if (ActivityUtils.isActivityValid(context)) {
                dismissCurrent();
                showNext();
            }
        }

        @Override
        public void onClear() {
            clearQueue();
        }
    };

    public final void showBean(final SVGADialogBean bean) {
        // Set before the asynchronous decode, so enqueue calls made while it runs only add to the
        // queue.
        showing = true;
        try {

            SVGAParser.shareParser()
                    .decodeFromURL(new URL(bean.svga_url), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (svgaView != null) {
                                svgaView.setVisibility(View.VISIBLE);
                                svgaView.playAnimation(videoItem, bean,
                                        callback);
                            } else if (dialog != null) {
                                dialog.playAnimation(videoItem, bean,
                                        callback);
                            }
                        }

                        @Override
                        public void onError() {
                            dismissCurrent();
                            showNext();
                        }
                    });
        } catch (Exception e) {
            // new URL throws on a malformed address; that bean is dropped and the queue moves on
            // to the next one.
            e.printStackTrace();
            dismissCurrent();
            showNext();
        }
    }

    public void setMuted(boolean muted) {
        if (svgaView != null) {
            svgaView.setMuted(muted);
        } else if (dialog != null) {
            dialog.setMuted(muted);
        }
    }

    /**
     * dismissCurrent also resets showing, so a later enqueue starts playback again.
     */
    public void clearQueue() {
        if (queue != null) {
            queue.clear();
        }
        dismissCurrent();
    }
}
