/*
 * Contract for an empty-state view with retry, used as a list's empty view.
 */
package app.ui;

import android.view.View;

public interface StatusView {

    void showEmpty();

    void hideStatus();

    View getView();

    void setOnClickListener(RetryListener listener);

    interface RetryListener {
        void onRetry();
    }
}
