// Stand-in for YImagePicker (com.ypx.imagepicker.ImagePicker): lists the device's images from MediaStore and crops
// one image to a ratio, the entry points the app's photo album and avatar picker call; the camera is not here.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

public class ImagePicker {

    /** Receives every image of the asked formats, newest first. */
    public interface MediaItemProvider {
        void providerMediaItems(ArrayList<ImageItem> items, Set<MimeType> formats);
    }

    /** Reads the images of the given formats from MediaStore and hands them to the provider. */
    public static void provideAllMediaItems(Context context, Set<MimeType> formats, MediaItemProvider provider) {
        ArrayList<ImageItem> items = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String mime = cursor.getString(1);
                boolean wanted = false;
                for (MimeType format : formats) {
                    if (format.getMimeTypeName().equals(mime)) wanted = true;
                }
                if (!wanted) continue;
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.mimeType = mime;
                item.size = cursor.getLong(2);
                items.add(item);
            }
        } catch (RuntimeException ignored) {
            // No readable media store: the list stays empty.
        }
        provider.providerMediaItems(items, formats);
    }

    /**
     * Crops the middle of the image to the config's ratio, saves it as a JPEG in the cache folder and hands the item
     * back with its crop path set. An image that cannot be read gives an empty list.
     */
    public static void crop(Activity activity, IPickerPresenter presenter, CropConfig config, ImageItem item,
                            OnImagePickCompleteListener listener) {
        ArrayList<ImageItem> result = new ArrayList<>();
        Bitmap source = item == null ? null : BitmapFactory.decodeFile(item.getPath());
        if (source != null) {
            int width = source.getWidth();
            int height = Math.min(source.getHeight(), width * config.getCropRatioY() / config.getCropRatioX());
            width = height * config.getCropRatioX() / config.getCropRatioY();
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                    width, height);
            File dir = config.isSaveInDCIM() ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    : activity.getCacheDir();
            dir.mkdirs();
            File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                item.setCropUrl(out.getAbsolutePath());
                result.add(item);
            } catch (IOException ignored) {
                // Not saved: the list stays empty.
            }
        }
        listener.onImagePickComplete(result);
    }

    /** Crops the image at this path (see the ImageItem form). */
    public static void crop(Activity activity, IPickerPresenter presenter, CropConfig config, String path,
                            OnImagePickCompleteListener listener) {
        ImageItem item = new ImageItem();
        item.path = path;
        crop(activity, presenter, config, item, listener);
    }

    /**
     * The camera is a device that is not here: this opens the system's capture screen, and no photo comes back, so
     * the listener is not called.
     */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
