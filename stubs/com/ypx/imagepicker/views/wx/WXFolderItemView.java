// Stand-in for YImagePicker (com.ypx.imagepicker.views.wx.WXFolderItemView): the default folder row; the stand-in
// shows only its selection indicator, whose colour the app sets.
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ypx.imagepicker.views.base.PickerFolderItemView;

public class WXFolderItemView extends PickerFolderItemView {

    private final View indicator;

    public WXFolderItemView(Context context) {
        super(context);
        indicator = new View(context);
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    public void setIndicatorColor(int color) {
        indicator.setBackgroundColor(color);
    }
}
