// Stand-in for YImagePicker (com.ypx.imagepicker.views.base.PickerItemView): base view of one cell of the picker grid, which the app's own views
// extend.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PickerItemView extends FrameLayout {

    public PickerItemView(Context context) {
        super(context);
    }
}
