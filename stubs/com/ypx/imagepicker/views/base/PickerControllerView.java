// Stand-in for YImagePicker (com.ypx.imagepicker.views.base.PickerControllerView): base view of the picker's title or bottom bar, which the app's own views
// extend.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PickerControllerView extends FrameLayout {

    public PickerControllerView(Context context) {
        super(context);
    }
}
