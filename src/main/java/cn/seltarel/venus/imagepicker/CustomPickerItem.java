package cn.seltarel.venus.imagepicker;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerItemView;

/**
 * The app's own view for one cell of the picker grid, which ImagePickerCallbacks hands to the picker.
 */
public class CustomPickerItem extends PickerItemView {

    public CustomPickerItem(Context context) {
        super(context);
    }
}
