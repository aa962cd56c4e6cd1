/*
 * Supplies the image picker library's presenter hooks. It loads images with Glide, builds a UI
 * config with the app's own item, preview and crop views, shows toasts and a progress dialog, and
 * answers the library's intercept queries. Only interceptItemClick can return true, rejecting GIFs
 * over 2 MB; the completion, cancel and camera interceptors always return false. No state is kept
 * between calls.
 */
package g.c.f.imagepicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.toast.ToastUtils;

import cn.seltarel.venus.R;
import cn.seltarel.venus.imagepicker.CustomCropControllerView;
import cn.seltarel.venus.imagepicker.CustomPickerItem;
import cn.seltarel.venus.imagepicker.CustomPreviewControllerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXFolderItemView;

import java.util.ArrayList;

public class ImagePickerCallbacks implements IPickerPresenter {

    /**
     * This loads getUri() when non-null, else the path field. When size is false, it loads at full
     * ARGB_8888 with no override. When size is true, it decodes RGB_565 into a width-by-width box,
     * because override(int) sets both sides.
     */
    @Override
    public void displayImage(View view, ImageItem imageItem, int width, boolean size) {
        Object object = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        if (!size) {
            // Here size is false, so the ternary always yields ARGB_8888 and no override is set;
            // view must be an ImageView or the cast throws ClassCastException.
            Glide.with(view.getContext()).load(object)
                .apply(new RequestOptions().format(size ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .into((ImageView) view);
        } else {
            // Here size is true, so RGB_565 is used and override gets width; for example, width
            // 240 asks Glide for a 240 by 240 target.
            RequestBuilder<Drawable> thumb = Glide.with(view.getContext()).load(object)
                .apply(new RequestOptions().format(size ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .override(!size ? Target.SIZE_ORIGINAL : width);
            thumb.into((ImageView) view);
        }
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        PickerUiConfig config = new PickerUiConfig();
        // A single white resource color feeds both the status bar and the picker background, and a
        // new config is built on every call.
        int color = context.getResources().getColor(R.color.white);
        config.setShowStatusBar(false);
        config.setStatusBarColor(color);
        config.setPickerBackgroundColor(color);
        config.setFolderListOpenDirection(0);
        config.setFolderListOpenMaxMargin(1);
        config.setFolderListOpenMinMargin(0);
        config.setFolderListBackgroundRes(R.drawable.bottom_item_number_unselected_bg);
        config.setFolderListCornerRatios(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        // Returns null for the title and bottom bars, the app's own views for grid items, preview
        // and crop, and the default folder item view with a recoloured indicator.
        config.setPickerUiProvider(new PickerUiProvider() {
            @Override
            public PickerControllerView getTitleBar(Context context) {
                return null;
            }

            @Override
            public PickerItemView getItemView(Context context) {
                return new CustomPickerItem(context);
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                // The cast requires super.getFolderItemView to return a WXFolderItemView; any other type throws
                // ClassCastException.
                WXFolderItemView wxFolderItemView = (WXFolderItemView)super.getFolderItemView(context);
                wxFolderItemView.setIndicatorColor(Color.parseColor("#859D7B"));
                return wxFolderItemView;
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                return null;
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return new CustomPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return new CustomCropControllerView(context);
            }
        });
        return config;
    }

    @Override
    public void tip(Context context, String str) {
        ToastUtils.showToast(context, str);
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> arrayList, BaseSelectConfig aVar) {
        return false;
    }

    @Override
    public void overMaxCountTip(Context context, int menuId) {
    }

    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum cropMode) {
        // The message depends on the mode: cropping text for ProgressSceneEnum.crop, loading text for everything
        // else. The dialog is returned so the caller can close it.
        return ProgressDialog.show(activity, null, cropMode == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem imageItem, ArrayList<ImageItem> arrayList, ArrayList<ImageItem> arrayList2, BaseSelectConfig aVar, PickerItemAdapter cVar, boolean z,
                     IReloadExecutor bVar) {
        boolean isGif = imageItem.isGif();
        // 将获得图片的大小由 Byte 转为 M
        float size = (float) imageItem.size * 1.0f / (1024 * 1024);
        // Example: 3,145,728 bytes gives 3.0, so such a GIF is refused with a toast; 2,097,152
        // bytes gives exactly 2.0, which is not above the limit and passes. Non-GIFs pass at any
        // size.
        if (isGif && size > 2.0f) {
            //说明 gif 的大小超过了 2M
            ToastUtils.showToast("最高只能上传2M的动图");
            return true;
        }
        return false;
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> arrayList) {
        return false;
    }

    @Override
    public boolean interceptCameraClick(Activity activity, ICameraExecutor aVar) {
        return false;
    }
}
