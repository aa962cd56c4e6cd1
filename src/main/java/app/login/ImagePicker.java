package app.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;

import app.contract.dialog.AbstractDialogCallback;
import app.contract.dialog.BottomChoiceDialog;
import app.contract.dialog.SimpleDialog;
import g.c.f.imagepicker.ImagePickerCallbacks;
import app.util.KvStore;
import app.util.PhotoUtils;
import app.util.PermissionHelper;
import app.util.permission.PermissionCallback;
import app.toast.ToastUtils;

import com.ypx.imagepicker.bean.selectconfig.CropConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the album or the camera, optionally crops them and
 * reports the resulting paths to a {@link PickCallback}.
 */
public class ImagePicker {

    public FragmentActivity activity;
    public String imagePath;
    public PickCallback listener;

    /** Whether a picked image is cropped before it is reported. */
    public boolean returnPathOnly = false;

    /**
     * launchPicker passes this on to requestStoragePermission. The setter does not check the
     * range.
     */
    public int maxCount = 9;

    /** Crop aspect ratio - width portion. */
    public int cropWidth = 1;

    /** Crop aspect ratio - height portion. */
    public int cropHeight = 1;

    public ImagePicker(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Registers the callback that should be invoked when an image has been picked.
     */
    public void setOnPicSelectListener(PickCallback listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setReturnPathOnly(boolean returnPathOnly) {
        this.returnPathOnly = returnPathOnly;
    }

    /**
     * A zero or negative width or height leaves the previous ratio unchanged, which is 1:1 unless
     * set before.
     */
    public void setCropSize(int width, int height) {
        if (width > 0 && height > 0) {
            cropWidth = width;
            cropHeight = height;
        }
    }

    /**
     * Goes straight to the album permission request, or first shows a chooser
     * between album and camera.
     *
     * @param autoPermission true to skip the chooser
     * @param crop           passed on to the storage permission request
     */
    public void launchPicker(boolean autoPermission, boolean crop) {
        if (autoPermission) {
            requestStoragePermission(maxCount, crop);
        } else {
            BottomChoiceDialog pickerDialog = new BottomChoiceDialog(activity,
                    new BottomChoiceDialog.Listener() {

                        @Override
                        public void onPositive() {
                            requestStoragePermission(maxCount, crop);
                        }

                        @Override
                        public void onNegative() {
                            openCamera();
                        }
                    });
            pickerDialog.show();
        }
    }

    /**
     * Takes a photo with the camera once the camera permission is granted.
     */
    public void openCamera() {
        PermissionHelper.request(activity, new PermissionCallback() {

            @Override
            public void onResult(boolean allowAll) {
                super.onResult(allowAll);
                if (allowAll) {
                    // Only the first captured item is used, and it always goes to cropImage
                    // whatever returnPathOnly is.
                    com.ypx.imagepicker.ImagePicker.takePhoto(activity, null, false, list -> {
                        ImageItem item = list.get(0);
                        if (!TextUtils.isEmpty(item.getPath())) {
                            cropImage(item.getPath());
                        } else {
                            ToastUtils.showToast(activity, "请重试");
                        }
                    });
                } else {
                    SimpleDialog dialog = new SimpleDialog(activity);
                    dialog.setTitleText("请开启相机权限");
                    dialog.setConfirmText("去设置");
                    dialog.setCallback(new AbstractDialogCallback() {
                        @Override
                        public void onAction() {
                            PermissionHelper.openAppSettings(activity);
                        }
                    });
                    dialog.show();
                }
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Requests the storage permissions, then opens the album; points the user to the settings
     * when they are denied.
     */
    public void requestStoragePermission(int maxCount, boolean crop) {
        PermissionHelper.request(activity, new PermissionCallback() {

            @Override
            public void onResult(boolean allowAll) {
                super.onResult(allowAll);
                if (allowAll) {
                    PhotoUtils.pickImagesFromActivity(activity, maxCount, 1101);
                } else {
                    final SimpleDialog dialog = new SimpleDialog(activity);
                    dialog.setTitleText("请开启存储权限");
                    dialog.setConfirmText("去设置");
                    dialog.setCallback(new AbstractDialogCallback() {
                        @Override
                        public void onAction() {
                            PermissionHelper.openAppSettings(activity);
                        }
                    });
                    dialog.show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Must be called from {@link Activity#onActivityResult} to propagate results
     * into the picker.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is handled only with RESULT_OK. A canceled result does nothing.
        if (requestCode == 1101
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> pathList = new ArrayList<>(com.zhihu.matisse.Matisse.obtainPathResult(data));
                if (pathList != null && pathList.size() > 0) {
                    // When returnPathOnly is true, only the first album path is cropped. Otherwise
                    // all paths go to onPickedList.
                    if (returnPathOnly) {
                        cropImage(pathList.get(0));
                    } else if (listener != null) {
                        listener.onPickedList(pathList);
                    }
                } else {
                    ToastUtils.showToast(activity, "请重试");
                }
            }
        } else if (requestCode == 1102
                && resultCode == Activity.RESULT_OK) {
            // The camera path is read from KvStore under take_photo, not from the Intent, so the
            // data Intent is not needed here.
            String takePhoto = KvStore.getString("take_photo");
            if (!TextUtils.isEmpty(takePhoto)) {
                if (returnPathOnly) {
                    cropImage(takePhoto);
                } else if (listener != null) {
                    listener.onPicked(takePhoto);
                }
            } else {
                ToastUtils.showToast(activity, "请重试");
            }
        } else if (requestCode == 1103
                && resultCode == Activity.RESULT_OK) {
            // This reports the path kept by the last cropImage callback. It stays empty until a
            // crop has finished.
            if (!TextUtils.isEmpty(imagePath) && listener != null) {
                listener.onCropped(imagePath);
            }
        }
    }

    /**
     * Opens the crop screen using the previously set crop size.
     */
    public final void cropImage(String path) {
        CropConfig options = new CropConfig();
        // The ratio comes from setCropSize. For example, setCropSize(16, 9) gives a 16:9 crop.
        options.setCropRatio(cropWidth, cropHeight);
        options.setCircle(false);
        options.saveInDCIM(false);
        com.ypx.imagepicker.ImagePicker.crop(activity, new ImagePickerCallbacks(), options, path,
                list -> {
                    // An empty or null result reports nothing and leaves imagePath as it was.
                    if (list != null && list.size() > 0) {
                        ImageItem image = (ImageItem) list.get(0);
                        // The path is kept on the field so a later 1103 result can report it
                        // again.
                        imagePath = image.getCropUrl();
                        if (!TextUtils.isEmpty(imagePath) && listener != null) {
                            listener.onCropped(imagePath);
                        }
                    }
                });
    }

    /**
     * Callback to receive the picked (and optionally cropped) image paths.
     */
    public static class PickCallback {
        /** Called with the path of the cropped image; must be overridden when cropping. */
        public void onCropped(String filePath) {
            throw null;
        }

        /** Called with the camera photo when cropping is off. */
        public void onPicked(String filePath) {
        }

        /** Called with the album images when cropping is off. */
        public void onPickedList(List<String> pathList) {
        }
    }
}
