// Stand-in for YImagePicker (com.ypx.imagepicker.presenter.IPickerPresenter): the app-side hooks the picker calls.
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.util.ArrayList;

public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    PickerUiConfig getUiConfig(Context context);

    void tip(Context context, String msg);

    void overMaxCountTip(Context context, int maxCount);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selected, BaseSelectConfig config);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selected);

    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selected, ArrayList<ImageItem> all,
                               BaseSelectConfig config, PickerItemAdapter adapter, boolean isClickCheckBox,
                               IReloadExecutor reloadExecutor);

    boolean interceptCameraClick(Activity activity, ICameraExecutor cameraExecutor);
}
