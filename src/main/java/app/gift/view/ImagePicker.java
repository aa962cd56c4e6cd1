/*
 * Wraps app.login.ImagePicker and turns its selection callbacks into calls on a PickCallback. Each
 * selection is first reported locally and then usually uploaded through UcloudUploader. The
 * upload's url and md5 come back through onResult, and a failed upload shows a toast and calls
 * onResult("", ""). The host must forward onActivityResult so the wrapped picker receives the
 * picker's results.
 */
package app.gift.view;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.seltarel.venus.R;

import app.upload.UploadCallback;
import app.upload.UploadResult;
import app.upload.UcloudUploader;
import app.toast.ToastUtils;

import java.util.List;

public class ImagePicker {
    public FragmentActivity activity;
    public app.login.ImagePicker picker;
    public PickCallback listener;
    /**
     * Only the crop path checks this flag; the multi-select and single-pick paths always upload.
     */
    public boolean uploadOnSelect = true;

    public ImagePicker(FragmentActivity activity,
                       int cropW, int cropH) {
        // Single image, returning full results rather than paths only.
        this(activity, 1, false, cropW, cropH);
    }

    public ImagePicker(FragmentActivity activity, int maxCount,
                       boolean pathOnly,
                       int cropW, int cropH) {
        this.activity = activity;
        initPicker(maxCount, pathOnly, cropW, cropH);
    }

    public final void initPicker(int maxCount, boolean pathOnly,
                            int cropW, int cropH) {
        picker = new app.login.ImagePicker(activity);
        picker.setMaxCount(maxCount);
        picker.setCropSize(cropW, cropH);
        picker.setReturnPathOnly(pathOnly);
        picker.setCropSize(cropW, cropH);
        // The listener field is read when each callback fires, so a listener set after
        // construction still receives results.
        picker.setOnPicSelectListener(new app.login.ImagePicker.PickCallback() {
            @Override
            public void onCropped(String url) {
                if (listener != null) {
                    listener.onPicked(url);
                }

                // On upload, onPicked fires first with the local url and onResult follows when the
                // upload finishes.
                if (uploadOnSelect) {
                    UcloudUploader.uploadFile(activity, url, new UploadCallback() {
                        @Override
                        public void onError(Exception e) {
                            ToastUtils.showToast(activity, activity.getString(R.string.upload_failed));
                            if (listener != null) {
                                listener.onResult("", "");
                            }
                        }

                        @Override
                        public void onSuccess(UploadResult result) {
                            if (listener != null) {
                                // A null upload result still calls onResult, with both url and md5
                                // as empty strings.
                                listener.onResult(result == null ? "" : result.url,
                                        result != null ? result.md5 : "");
                            }
                        }
                    });
                } else if (listener != null) {
                    // Without upload, the local url is passed as the result and the md5 is empty.
                    listener.onResult(url, "");
                }

            }

            //多选专用
            @Override
            public void onPickedList(List<String> list) {
                super.onPickedList(list);
                if (listener != null) {
                    listener.onPickedMultiple(list);
                }

                // For an empty list the listener still gets onPickedMultiple, but no upload starts
                // and onResult is never called.
                if (list.size() == 0) {
                    return;
                }

                // Only the first path is uploaded, so a list of three images yields one onResult
                // for list.get(0).
                UcloudUploader.uploadFile(activity, list.get(0), new UploadCallback() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showToast(activity, activity.getString(R.string.upload_failed));
                        if (listener != null) {
                            listener.onResult("", "");
                        }
                    }

                    @Override
                    public void onSuccess(UploadResult result) {
                        if (listener != null) {
                            listener.onResult(result == null ? "" : result.url,
                                    result != null ? result.md5 : "");
                        }
                    }
                });
            }

            @Override
            public void onPicked(String url) {
                super.onPicked(url);
                if (listener != null) {
                    // This path reports through the listener's onSingleUpload; the listener's
                    // onPicked is called only from onCropped.
                    listener.onSingleUpload(url);
                }

                UcloudUploader.uploadFile(activity, url, new UploadCallback() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showToast(activity, activity.getString(R.string.upload_failed));
                        if (listener != null) {
                            listener.onResult("", "");
                        }
                    }

                    @Override
                    public void onSuccess(UploadResult result) {
                        if (listener != null) {
                            listener.onResult(result == null ? "" : result.url,
                                    result != null ? result.md5 : "");
                        }
                    }
                });
            }
        });
    }

    public void setListener(PickCallback l) {
        listener = l;
    }

    public void showPicker() {
        picker.launchPicker(false, false);
    }

    /**
     * Must be called from the host activity's onActivityResult, or picked and cropped images never
     * reach the callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The onPicked, onSingleUpload and onPickedMultiple methods report the local selection before
     * any upload, and onResult reports the upload outcome, with empty strings on failure.
     */
    public interface PickCallback {
        /**
         * @param url 图片地址
         */
        void onPicked(String url);

        void onSingleUpload(String url);

        void onPickedMultiple(List<String> list);

        void onResult(String url, String md5);
    }
}
