// Stand-in for YImagePicker (com.ypx.imagepicker.views.base.PickerFolderItemView): base view of one row of the picker's folder list, which the app's own views
// extend.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PickerFolderItemView extends FrameLayout {

    public PickerFolderItemView(Context context) {
        super(context);
    }
}
