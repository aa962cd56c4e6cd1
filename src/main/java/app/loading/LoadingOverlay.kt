package app.loading

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import androidx.core.view.get
import cn.seltarel.common.view.LoadingView
import java.lang.ref.WeakReference

/**
 * Only one container is held at a time, through a weak reference, so the overlay never keeps a
 * view alive.
 */
object LoadingOverlay {

    private var container: WeakReference<ViewGroup>? = null
    private var handler: Handler = Handler()
    private val hideRunnable = LoadingHider

    /**
     * show loading indicator.
     * [context] the activity or fragment's context to show in
     * [container] the container to place indicator
     * [delayHide] show indicator only after a short delay, otherwise hide it at once
     */
    fun show(context: Context?, container: ViewGroup?, delayHide: Boolean = false) {
        // A null context does nothing. No view is attached and no pending callback is touched.
        if (context == null) {
            return
        }
        LoadingOverlay.attach(context, container)
        // With delayHide, the indicator appears only after 150 ms. Without it, any shown indicator
        // is hidden at once.
        if (delayHide) {
            hideDelayed()
        } else {
            hide()
        }
    }

    fun attach(context: Context, container: ViewGroup?): LoadingOverlay {
        // A new view is added only when no live container is held. A different container passed
        // while the old one is alive is ignored.
        if (this.container == null || this.container!!.get() == null) {
            // create loading view and attach to container.
            if (container != null) {
                val loadingView = LoadingView(context)
                loadingView.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                container.addView(loadingView)

                this.container = WeakReference(container)
            }
        }
        return this
    }

    /**
     * show loading indicator after a short period.
     */
    fun hideDelayed(): LoadingOverlay {
        // show loading indicator only when loading time is long enough.
        handler.postDelayed(hideRunnable, 150)
        return this
    }

    fun hide(): LoadingOverlay {
        // hide loading indicator and cancel the pending show.
        container?.get()?.let {
            // This only acts when the container holds exactly four children, with the loading view
            // at index 3. In any other layout, both the view and pending callbacks are left as
            // they are.
            if (it.childCount == 4) {
                val loadingView = it[3] as? LoadingView
                loadingView?.hide()
                // This clears every pending callback on this handler, including a LoadingHider
                // queued by hideDelayed.
                handler.removeCallbacksAndMessages(null)
            }
        }
        return this
    }

    /**
     * Runs 150 ms after hideDelayed and shows the indicator, under the same four-children rule as
     * hide.
     */
    private object LoadingHider : Runnable {
        override fun run() {
            val container = container?.get()
            container?.let {
                if (it.childCount == 4) {
                    val loadingView = it[3] as? LoadingView
                    loadingView?.show()
                }
            }
        }
    }
}
