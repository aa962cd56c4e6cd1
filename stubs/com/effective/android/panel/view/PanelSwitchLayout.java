// Stand-in for PanelSwitchHelper (com.effective.android.panel.view.PanelSwitchLayout): the layout that holds a
// content container and a panel container; the app only inflates it, so it lays out its children like a vertical
// LinearLayout.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
