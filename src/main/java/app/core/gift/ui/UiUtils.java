package app.core.gift.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.toast.ToastUtils;

/**
 * Toasts and list spacing for the Mine tab and the photo list.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    /** A gap of dp below each row; with includeLast, below the last row too. */
    public static RecyclerView.ItemDecoration createDivider(Context context, int dp, boolean includeLast) {
        int gap = dpToPx(context, dp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                if (includeLast || position < count - 1) {
                    outRect.bottom = gap;
                }
            }
        };
    }

    /** The same padding (px) around every cell of a grid. */
    public static RecyclerView.ItemDecoration createGridSpacing(Context context, int padding) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(padding, padding, padding, padding);
            }
        };
    }

    private static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
