/*
 * Thin static wrappers over ToastHelper.show; overloads without a Context use AppContext.get(),
 * and CharSequence text is converted with toString, so null text throws before anything is shown.
 */
package app.toast;

import android.content.Context;

import app.util.AppContext;
import base.toast.ToastHelper;

public class ToastUtils {

    public static void showToast(int resId) {
        ToastHelper.show(AppContext.get(), resId);
    }

    public static void showToast(CharSequence text) {
        ToastHelper.show(AppContext.get(), text.toString());
    }

    public static void showToast(Context context, int resId) {
        ToastHelper.show(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        ToastHelper.show(context, text.toString());
    }

    public static void showToast(Context context, String text, int gravity) {
        ToastHelper.show(context, text, gravity);
    }

}
