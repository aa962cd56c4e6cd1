/*
 * Supports photo capture, compression and picking. createCameraIntent builds an
 * ACTION_IMAGE_CAPTURE intent that writes to a fresh timestamped file in the cache's photo
 * directory and records that path in KvStore under "take_photo", so the result handler can find
 * the image after startCameraForResult returns. compressFile and compressFileList run Luban into a
 * cache subdirectory, skipping GIFs, and report through createCompressListener. The two picker
 * methods open Matisse only after storage permission is granted, and the remaining methods resolve
 * MIME types.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.permission.PermissionCallback;
import app.toast.ToastUtils;

import java.io.File;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

public class PhotoUtils {

    /**
     * Launches nothing when the activity is invalid, when no photo path could be made, or when no
     * app handles the capture intent.
     */
    public static void startCameraForResult(Activity ctx, int requestCode) {
        try {
            if (ActivityUtils.isValid(ctx)) {
                Intent intent = PhotoUtils.createCameraIntent(ctx);
                if (intent != null && intent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivityForResult(intent, requestCode);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getLubanCacheDir(Context context) {
        // Compression output goes to the app cache's luban subdirectory, created on demand.
        String cacheDir = context.getCacheDir() + "/luban";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDir;
    }

    public static Intent createCameraIntent(Context ctx) {
        String tempPhotoPath = createPhotoPath(ctx);
        if (TextUtils.isEmpty(tempPhotoPath)) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri from AppUtils.getFileUri is passed as EXTRA_OUTPUT so the camera writes the full
        // image there; from API 24 it is a content Uri, so read permission is granted with it.
        Uri uri = AppUtils.getFileUri(ctx, new File(tempPhotoPath));
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The path is saved before returning, so each new intent overwrites the previously stored
        // path.
        KvStore.putString("take_photo", tempPhotoPath);
        return intent;
    }

    /**
     * Returns a MIME type rather than a file path: content Uris ask the ContentResolver, any other
     * scheme is judged by its extension, and a null Uri gives an empty string.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("content".equals(uri.getScheme())) {
            return getContentMimeType(context, uri);
        } else {
            return getMimeTypeFromUri(uri);
        }
    }

    public static String createPhotoPath(Context ctx) {
        String filePath = FileUtils.getCacheDirPath(ctx);
        File mediaStorageDir = new File(filePath + "/photo/");
        // Returns an empty string when the directory is missing and cannot be created; otherwise
        // the file name is the current time in milliseconds, as in photo/<millis>.jpg.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return "";
        }

        return mediaStorageDir.getAbsolutePath() + "/" + new Date().getTime() + ".jpg";
    }

    public static void compressFile(Context ctx, File file, Callback<File> callback) {
        top.zibin.luban.OnCompressListener listener = createCompressListener(callback);

        top.zibin.luban.Luban.Builder b = top.zibin.luban.Luban.with(ctx);
        b.load(file);//原图文件
        // Luban leaves files under 50 KB uncompressed and keeps the alpha channel; the filter
        // excludes empty paths and any .gif, compared case-insensitively.
        b.ignoreBy(50);
        b.setFocusAlpha(true);
        b.setTargetDir(getLubanCacheDir(ctx));//压缩路径
        b.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        });
        b.setCompressListener(listener);
        b.launch();
    }

    /**
     * A null callback is tolerated; onSuccess hands the compressed file through to it.
     */
    public static top.zibin.luban.OnCompressListener createCompressListener(Callback<File> callback) {
        return new top.zibin.luban.OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                if (callback != null) {
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onStart();
                }
            }
        };
    }

    public static void pickImagesFromActivity(FragmentActivity activity, int maxSelectableCount, int requestId) {

        PermissionHelper.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                // On grant, Matisse shows JPEG, PNG, BMP and WEBP with numbered selection up to
                // maxSelectableCount, a capture entry, unrestricted orientation, 0.85 thumbnail
                // scale, Glide loading and no preview; results arrive under requestId. On denial a
                // toast appears and the app settings screen opens.
                super.onResult(granted);
                if (granted) {
                    com.zhihu.matisse.SelectionCreator options = com.zhihu.matisse.Matisse.from(activity).choose(EnumSet.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.BMP, com.zhihu.matisse.MimeType.WEBP));
                    options.countable(true);
                    options.maxSelectable(maxSelectableCount);
                    options.capture(true);
                    options.restrictOrientation(-1);
                    options.thumbnailScale(0.85f);
                    options.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
                    options.showPreview(false);
                    options.forResult(requestId);
                } else {
                    ToastUtils.showToast( activity, "需要授权存储权限");
                    PermissionHelper.openAppSettings(activity);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void pickImagesFromFragment(Fragment fragment, int maxSelectableCount, int requestId) {

        PermissionHelper.requestPermissions(fragment, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                // Same configuration as pickImagesFromActivity, bound to the fragment, with the
                // toast and settings opened through its host activity.
                super.onResult(granted);
                if (granted) {
                    com.zhihu.matisse.SelectionCreator options = com.zhihu.matisse.Matisse.from(fragment).choose(EnumSet.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.BMP, com.zhihu.matisse.MimeType.WEBP));
                    options.countable(true);
                    options.maxSelectable(maxSelectableCount);
                    options.capture(true);
                    options.restrictOrientation(-1);
                    options.thumbnailScale(0.85f);
                    options.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
                    options.showPreview(false);
                    options.forResult(requestId);
                } else {
                    ToastUtils.showToast(fragment.getActivity(), "需要授权存储权限");
                    PermissionHelper.openAppSettings(fragment.getActivity());
                }
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    public static void compressFileList(Context ctx, List<String> files, Callback<File> callback) {
        top.zibin.luban.OnCompressListener listener = createCompressListener(callback);

        top.zibin.luban.Luban.Builder b = top.zibin.luban.Luban.with(ctx);
        // Takes a list of paths with the same size threshold, alpha handling, target directory and
        // GIF filter as compressFile.
        b.load(files);
        b.ignoreBy(50);
        b.setFocusAlpha(true);
        b.setTargetDir(getLubanCacheDir(ctx));//缓存路径
        b.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        });
        b.setCompressListener(listener);
        b.launch();
    }

    public static String getMimeTypeFromUri(Uri uri) {
        if (uri == null) {
            return "";
        }
        String type;
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extension.toLowerCase());
        return type;
    }

    public static String getContentMimeType(Context ctx, Uri uri) {
        // The resolver may return null when the provider reports no type.
        return ctx.getContentResolver().getType(uri);
    }
}
