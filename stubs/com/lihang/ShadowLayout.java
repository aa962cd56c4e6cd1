// Stand-in for ShadowLayout (com.lihang.ShadowLayout): a frame drawn with a shadow; the app only inflates it, so it
// shows its children as a FrameLayout, without the shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
