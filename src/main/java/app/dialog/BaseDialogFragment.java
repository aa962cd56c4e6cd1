/*
 * Base class for dialog fragments that sets a theme at creation, inflates a subclass-supplied
 * layout, and on resume rewrites the window attributes (by default full width, content height,
 * pinned to the bottom). On dismiss it first clears pending dialog messages and handler callbacks
 * through reflection, then lets the fragment dismiss, then calls DialogManager.dispatchNext with
 * the host activity. Subclasses customise it by overriding getDialogTheme, getLayoutResId,
 * inflateContentView, adjustLayoutParams and shouldAdjustWindow.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.seltarel.common.R;
import cn.seltarel.common.dialog.manager.DialogManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseDialogFragment extends RxDialogFragment {

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment does not show as a dialog, so the cancel listener
        // is cleared only when a dialog exists.
        if (dialog != null) {
            dialog.setOnCancelListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldAdjustWindow() && getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            // The attributes are edited in place and must be written back with setAttributes for
            // the window to apply them.
            adjustLayoutParams(p);
            window.setAttributes(p);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, getDialogTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before super.onDismiss so the dialog's queued messages are emptied while the dialog
        // is still reachable.
        clearDialogHandlers();
        super.onDismiss(dialog);
        DialogManager.dispatchNext(getActivity());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Looks fields up with getDeclaredField on the dialog's exact runtime class, which does not
     * search superclasses; any lookup or access failure is printed and swallowed, so dismissal
     * continues either way.
     */
    public final void clearDialogHandlers() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                this.clearDialogField(dialog, "mDismissMessage");
                this.clearDialogField(dialog, "mCancelMessage");
                this.clearDialogField(dialog, "mShowMessage");
                Field dialogField = dialog.getClass().getDeclaredField("mListenersHandler");
                dialogField.setAccessible(true);
                Class<?> cl = dialogField.getType();
                Method method = cl.getDeclaredMethod("removeCallbacksAndMessages", Object.class);
                method.setAccessible(true);
                Object itemHandler = dialogField.get(dialog);
                // Passing a null token to removeCallbacksAndMessages removes every pending
                // callback and message on that handler.
                method.invoke(itemHandler, (Object) null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取 dialog 样式
     */
    public int getDialogTheme() {
        return R.style.no_background_dialog;
    }

    /**
     * 自定义内容 view
     */
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * 自定义 dialog window
     */
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        // Default window shape, applied on each onResume while shouldAdjustWindow returns true.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
    }

    /**
     * 释放 dialog 消息
     */
    public final void clearDialogField(Dialog dialog, String name) {
        try {
            Field dialogField = dialog.getClass().getDeclaredField(name);
            dialogField.setAccessible(true);
            Field dialogMsgField = dialogField.getType().getDeclaredField("obj");
            dialogMsgField.setAccessible(true);
            Object dialogDismissMsg = dialogField.get(dialog);
            dialogMsgField.set(dialogDismissMsg, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empty hook; nothing here calls pause or destroy.
     */
    public void pause() {
        // ignore
    }

    public void destroy() {
        // ignore
    }

    /**
     * 获取内容 view
     */
    public int getLayoutResId() {
        // The default 0 is not a valid layout, so a subclass that keeps the default
        // inflateContentView must override this.
        return 0;
    }

    public boolean shouldAdjustWindow() {
        return true;
    }
}
