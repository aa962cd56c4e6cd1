/*
 * File helpers for recursive deletion by path or by File, channel-based copying, choosing a cache
 * directory, creating a public pictures subfolder and compressing a Bitmap into the cache
 * directory. saveBitmap builds on getCacheDirPath, so saved images land in the external cache when
 * one is available and in the internal cache otherwise. Most errors are printed and reported as a
 * false or empty-string result rather than thrown.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * Children are deleted before the directory itself, because File.delete fails on a non-empty
     * directory. Any exception, including one from iterating a null listing, is caught and
     * printed, which can leave a deletion half done.
     */
    public static void deleteRecursively(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File cFile : files) {
                    deleteRecursively(cFile.getPath());
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 级联删除文件
     *
     * @param file 文件
     */
    public static void deleteRecursively(File file) {
        // Unlike the path version, a missing file is neither a file nor a directory and is skipped
        // silently, and exceptions reach the caller.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null for an unreadable directory; both that case and an empty
            // directory lead straight to deleting the directory itself.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                deleteRecursively(childFiles[i]);
            }
            file.delete();
        }
    }

    public static boolean copyFile(String fileFrom, String fileTo) {
        File from = new File(fileFrom);
        File to = new File(fileTo);
        if (!from.exists()) {
            return false;
        }
        FileOutputStream fos = null;
        FileChannel out = null;
        FileInputStream fis = null;
        FileChannel in = null;
        try {
            // The output is opened first, so the destination is created or truncated even if the
            // source then cannot be opened.
            fos = new FileOutputStream(to);
            out = fos.getChannel(); // 得到对应的文件通道
            fis = new FileInputStream(from);
            in = fis.getChannel();
            in.transferTo(0, from.length(), out); // 连接两个通道，并且从in通道读取，然后写入out通道
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Channels close before their streams, and the null checks cover failures that
            // happened before each one was opened.
            try {
                if (out != null) {
                    out.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getCacheDirPath(Context context) {
        String cachePath;
        // The external cache is preferred when storage is mounted or not removable;
        // getExternalCacheDir can still return null, and the internal cache path is used then.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() == null) {
                cachePath = context.getCacheDir().getAbsolutePath();
            } else {
                cachePath = context.getExternalCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    //获取图片保存路径
    public static String getPicturePath() {
        // The path ends with a separator, so callers can append a file name directly.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "果然" + File.separator;
        File file = new File(filePath);
        if (!file.exists()) {
            // Creates the folder and any missing parents the first time it is needed.
            file.mkdirs();
        }
        return filePath;
    }

    public static String saveBitmap(Context context, Bitmap bitmap,
                                    String picName, Bitmap.CompressFormat format) {
        // The extension is the lowercased format name; for example, picName "avatar" with PNG
        // becomes "avatar.png" in the cache directory.
        File file = new File(getCacheDirPath(context), picName + "." + format.toString().toLowerCase());
        try {
            // An existing file is overwritten; if the file is absent and cannot be created, "" is
            // returned.
            if (file.exists() || file.createNewFile()) {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Quality 100 asks for maximum quality; lossless formats such as PNG ignore
                    // this value.
                    bitmap.compress(format, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } else {
                return "";
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a partly written file is removed before the
        // empty-string failure value is returned.
        if (file.exists()) {
            file.delete();
        }
        return "";
    }

}
