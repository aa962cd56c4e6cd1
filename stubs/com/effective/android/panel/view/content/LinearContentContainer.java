// Stand-in for PanelSwitchHelper (com.effective.android.panel.view.content.LinearContentContainer): the content part
// of a PanelSwitchLayout; the app only inflates it, so it is a plain LinearLayout.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {

    public LinearContentContainer(Context context) {
        super(context);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
