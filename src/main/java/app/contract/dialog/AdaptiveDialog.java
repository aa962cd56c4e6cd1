/*
 * Base dialog that sizes its window to 70% of the screen width with wrapped height and applies a
 * settable gravity and size to the window. Each setContentView overload pushes the stored gravity
 * and size onto the window. So setGravity and setSize calls made before content is set take effect
 * then, and later calls need an explicit updateWindowLayout. show is skipped when ActivityUtils
 * reports the context as no longer alive.
 */
package app.contract.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.R;

import app.util.ActivityUtils;
import app.util.ScreenUtils;

public abstract class AdaptiveDialog extends Dialog {
    public Context context;
    public int gravity = Gravity.CENTER;
    public int width = 0;
    public int height = 0;

    public AdaptiveDialog(Context context) {
        // Uses the shared CommonDialog style when no style is given.
        this(context, R.style.CommonDialog);
    }

    public AdaptiveDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
        this.context = context;
        // Sets the default size before any subclass constructor runs, so a subclass setSize call
        // in its own constructor replaces it.
        updateDimensions();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Does nothing before the dialog has a window. The setContentView overrides call it, so
     * setSize or setGravity changes made after content is set need a manual call here.
     */
    public void updateWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(this.gravity);
            window.setLayout(this.width, this.height);
        }
    }

    /**
     * Final, so the call from the constructor cannot dispatch to a subclass override that would
     * run before the subclass's fields are set.
     */
    public final void updateDimensions() {
        MainApplication app = MainApplication.getAppContext();
        // Width is 70% of the screen width, e.g. 1000 px gives 700; height wraps content.
        this.width = (int) ((float) ScreenUtils.getScreenWidth(app) * 0.7f);
        this.height = -2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        updateWindowLayout();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        updateWindowLayout();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        updateWindowLayout();
    }

    @Override
    public void show() {
        // Showing through a finished or destroyed context is skipped silently rather than
        // attempted.
        if (!ActivityUtils.isContextAlive(context)) {
            return;
        }
        super.show();
    }
}
