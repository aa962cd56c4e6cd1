// Stand-in for YImagePicker (com.ypx.imagepicker.views.base.PreviewControllerView): base view of the controls over the picker's preview, which the app's own views
// extend.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PreviewControllerView extends FrameLayout {

    public PreviewControllerView(Context context) {
        super(context);
    }
}
