/*
 * Wraps an EmptyView behind the StatusView interface, so a list screen can embed, show and hide a
 * placeholder and receive retry clicks without knowing EmptyView. The EmptyView is built in the
 * constructor and each interface call forwards to it. The factory methods differ only in text, all
 * using the same icon.
 */
package app.widget;

import android.content.Context;
import android.view.View;

import app.ui.StatusView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.EmptyView;

/**
 * A list's empty placeholder: an EmptyView with the given text and icon.
 */
public class EmptyStateView implements StatusView {

    public final EmptyView emptyView;

    /**
     * Text and icon are set once here; later changes go through the public emptyView field.
     */
    public EmptyStateView(Context context, String text, int iconRes) {
        emptyView = new EmptyView(context);
        emptyView.setEmptyText(text);
        emptyView.setEmptyIcon(iconRes);
    }

    public static EmptyStateView createEmptyAboutMessage(Context context) {
        return new EmptyStateView(context, "暂无消息", R.drawable.ic_no_content);
    }

    public static EmptyStateView createEmptyAboutGame(Context context) {
        return new EmptyStateView(context, "暂无游戏", R.drawable.ic_no_content);
    }

    public static EmptyStateView createEmptyAboutStar(Context context) {
        return new EmptyStateView(context, "暂无星球", R.drawable.ic_no_content);
    }

    @Override
    public void showEmpty() {
        emptyView.showEmpty();
    }

    @Override
    public void hideStatus() {
        emptyView.hideEmpty();
    }

    @Override
    public View getView() {
        // The caller places this view in its layout; showEmpty and hideStatus act on this same
        // instance.
        return emptyView;
    }

    @Override
    public void setOnClickListener(RetryListener listener) {
        // Only the button maps to a retry; a tap on the icon does nothing.
        emptyView.setOnClickListener(new EmptyView.OnButtonClickListener() {
            @Override
            public void onEmptyIconClick() {
            }

            @Override
            public void onButtonClick() {
                listener.onRetry();
            }
        });
    }
}
