/*
 * Holds the views of a title bar layout and binds them from a root view in one step. bind looks up
 * six required child ids in a fixed order and throws, naming the first one missing; otherwise the
 * constructor stores them all together with the root.
 */
package app.titlebar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seltarel.base.R;
import cn.seltarel.base.view.IconButtonTextView;

public final class TitleBarHolder {
    public final IconButtonTextView backButton;

    public final FrameLayout container;

    public final IconButtonTextView moreButton;

    public final LinearLayout rootView;

    public final TextView rightTitleView;

    public final TextView titleView;

    public final View statusBarView;

    public TitleBarHolder(
            LinearLayout rootView,
            IconButtonTextView backButton,
            IconButtonTextView moreButton,
            FrameLayout container,
            TextView rightTitleView,
            TextView titleView,
            View statusBarView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.container = container;
        this.rightTitleView = rightTitleView;
        this.titleView = titleView;
        this.statusBarView = statusBarView;
    }

    /**
     * Looks up, in order, the back button, more button, container, right title, title and status
     * bar view; the first null stops the search, so only the earliest missing id is named.
     */
    public static TitleBarHolder bind(View rootView) {
        IconButtonTextView backButton = (IconButtonTextView) rootView.findViewById(R.id.btn_back);
        String missingId;
        if (backButton != null) {
            IconButtonTextView moreButton = (IconButtonTextView) rootView.findViewById(R.id.btn_more);
            if (moreButton != null) {
                FrameLayout container = (FrameLayout) rootView.findViewById(R.id.fl_contain);
                if (container != null) {
                    TextView rightTitleView = (TextView) rootView.findViewById(R.id.tv_right_title);
                    if (rightTitleView != null) {
                        TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
                        if (titleView != null) {
                            View statusBarView = rootView.findViewById(R.id.view_status_bar);
                            if (statusBarView != null) {
                                // rootView must itself be a LinearLayout; any other type fails
                                // this cast with a ClassCastException.
                                return new TitleBarHolder((LinearLayout) rootView, backButton, moreButton, container, rightTitleView, titleView, statusBarView);
                            }
                            missingId = "viewStatusBar";
                        } else {
                            missingId = "tvTitle";
                        }
                    } else {
                        missingId = "tvRightTitle";
                    }
                } else {
                    missingId = "flContain";
                }
            } else {
                missingId = "btnMore";
            }
        } else {
            missingId = "btnBack";
        }
        // Throws a NullPointerException with the camel-case name of the missing view, for example
        // "Missing required view with ID: tvTitle" when only the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
