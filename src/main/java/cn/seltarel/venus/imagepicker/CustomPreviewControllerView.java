package cn.seltarel.venus.imagepicker;

import android.content.Context;

import com.ypx.imagepicker.views.base.PreviewControllerView;

/**
 * The app's own view for the controls over the picker's preview, which ImagePickerCallbacks hands to the picker.
 */
public class CustomPreviewControllerView extends PreviewControllerView {

    public CustomPreviewControllerView(Context context) {
        super(context);
    }
}
