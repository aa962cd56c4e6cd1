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
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXFolderItemView;

import h.t.a.c.c;
import h.t.a.f.k_2;

import java.util.ArrayList;

public class ImagePickerCallbacks implements h.t.a.h.a {

    /**
     * This loads getUri() when non-null, else the path field. When size is false, it loads at full
     * ARGB_8888 with no override. When size is true, it decodes RGB_565 into a width-by-width box,
     * because override(int) sets both sides.
     */
    @Override
    public void a(View view, ImageItem imageItem, int width, boolean size) {
        Object object = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        if (!size) {
            Glide.with(view.getContext()).load(object)
                .apply(new RequestOptions().format(size ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .into((ImageView) view);
        } else {
            RequestBuilder<Drawable> thumb = Glide.with(view.getContext()).load(object)
                .apply(new RequestOptions().format(size ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .override(!size ? Target.SIZE_ORIGINAL : width);
            thumb.into((ImageView) view);
        }
    }

    @Override
    public h.t.a.j.a a(Context context) {
        h.t.a.j.a config = new h.t.a.j.a();
        int color = context.getResources().getColor(R.color.white);
        config.a(false);
        config.e(color);
        config.d(color);
        config.c(0);
        config.a(1);
        config.b(0);
        config.f(R.drawable.bottom_item_number_unselected_bg);
        config.a(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        config.a(new h.t.a.j.b() {
            @Override
            public PickerControllerView a(Context context) {
                return null;
            }

            @Override
            public PickerItemView c(Context context) {
                return new CustomPickerItem(context);
            }

            @Override
            public PickerFolderItemView b(Context context) {
                // The cast requires super.b to return a WXFolderItemView; any other type throws
                // ClassCastException.
                WXFolderItemView wxFolderItemView = (WXFolderItemView)super.b(context);
                wxFolderItemView.setIndicatorColor(Color.parseColor("#859D7B"));
                return wxFolderItemView;
            }

            @Override
            public PickerControllerView f(Context context) {
                return null;
            }

            @Override
            public PreviewControllerView d(Context context) {
                return new CustomPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView e(Context context) {
                return new CustomCropControllerView(context);
            }
        });
        return config;
    }

    @Override
    public void a(Context context, String str) {
        ToastUtils.showToast(context, str);
    }

    @Override
    public boolean a(Activity activity, ArrayList<ImageItem> arrayList, h.t.a.d.f.a aVar) {
        return false;
    }

    @Override
    public void a(Context context, int menuId) {
    }

    @Override
    public DialogInterface a(Activity activity, k_2 cropMode) {
        // The message depends on the mode: cropping text for k_2.crop, loading text for everything
        // else. The dialog is returned so the caller can close it.
        return ProgressDialog.show(activity, null, cropMode == k_2.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public boolean a(Activity activity, ImageItem imageItem, ArrayList<ImageItem> arrayList, ArrayList<ImageItem> arrayList2, h.t.a.d.f.a aVar, c cVar, boolean z,
                     h.t.a.f.b bVar) {
        // Only GIFs are size-checked, so other images of any size return false.
        boolean isGif = imageItem.isGif();
        // 将获得图片的大小由 Byte 转为 M
        float size = (float) imageItem.size * 1.0f / (1024 * 1024);
        if (isGif && size > 2.0f) {
            //说明 gif 的大小超过了 2M
            ToastUtils.showToast("最高只能上传2M的动图");
            // Returns true only for an oversized GIF, after showing the toast.
            return true;
        }
        return false;
    }

    @Override
    public boolean a(Activity activity, ArrayList<ImageItem> arrayList) {
        return false;
    }

    @Override
    public boolean a(Activity activity, h.t.a.f.a aVar) {
        return false;
    }
}
