package cn.seltarel.venus.imagepicker;

import android.content.Context;

import com.ypx.imagepicker.views.base.SingleCropControllerView;

/**
 * The app's own view for the controls over the picker's single-image crop screen, which ImagePickerCallbacks hands to the picker.
 */
public class CustomCropControllerView extends SingleCropControllerView {

    public CustomCropControllerView(Context context) {
        super(context);
    }
}
