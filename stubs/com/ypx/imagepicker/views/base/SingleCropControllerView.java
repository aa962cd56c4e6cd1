// Stand-in for YImagePicker (com.ypx.imagepicker.views.base.SingleCropControllerView): base view of the controls over the picker's crop screen, which the app's own views
// extend.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class SingleCropControllerView extends FrameLayout {

    public SingleCropControllerView(Context context) {
        super(context);
    }
}
