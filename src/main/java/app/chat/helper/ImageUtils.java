/*
 * Renders views into bitmaps, encodes text as a QR code bitmap through ZXing, and writes a bitmap
 * as a PNG to external storage, followed by a media-scan broadcast. The methods share no state. A
 * caller can capture a view or build a QR code, then pass the resulting bitmap to
 * saveBitmapToAlbum.
 */
package app.chat.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class ImageUtils {
    /**
     * 截取scrollview的屏幕
     *
     * @return bitmap 返回格式 Bitmap.Config.RGB_565
     * @des 将ScrollView转换成Bitmap
     */
    public static Bitmap captureScrollView(NestedScrollView scrollView, int color) {
        // The height is the sum of the children's laid-out heights, not the scroll view's visible
        // height, so content scrolled off screen is included. For example, children of 800 and
        // 1200 px give a 2000 px bitmap. Children must already be laid out, because unmeasured
        // children report 0 and Bitmap.createBitmap rejects a height of zero.
        int h = 0;
        Bitmap bitmap;
        // 获取Scroll View的实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getContext().getResources().getDisplayMetrics().widthPixels, h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The fill comes first because RGB_565 has no alpha channel, so any area the view leaves
        // undrawn takes this color instead of black.
        canvas.drawColor(color);
        // The width comes from the display rather than the scroll view, so a view narrower than
        // the screen leaves its right-hand part in the fill color.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 截屏
     *
     * @param v 要截屏的视图
     */
    public static Bitmap captureView(View v) {
        //不使用缓存创建位图
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas c = new Canvas(b);
        //画家将内容渲染到画布上
        v.draw(c);
        return b;
    }

    /**
     * 创建二维码
     */
    public static Bitmap createQrCode(String content, int width, int height, String characterSet, String errorLevel,
                                      String margin, int color_black, int color_white) {
        // Null or empty content returns null instead of throwing, so callers must check the
        // result.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        //二维码图片宽带大小设置
        if (width < 0 || height < 0) {
            // Negative sizes return null, and so does a failed encode, so a null result does not
            // say which case happened.
            return null;
        }
        try {
            // A hint is only added when its string is non-empty, so an empty argument leaves
            // ZXing's default for that setting.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorLevel)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            //将字符串转换为位矩阵
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            //创建像素数组
            int[] pixels = new int[width * height];
            // Pixels are stored row by row, so module (x, y) goes to index y * width + x. For
            // example, in a 200-wide image, (3, 2) goes to index 403.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules get color_black and unset ones get color_white. Both are full
                    // ARGB ints, so passing 0 for either makes those pixels transparent.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }

            //创建位图
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            // A WriterException is only logged, and the method then falls through to the null
            // return.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Writes into a fixed subfolder of the external storage root. Any failure is only logged, and
     * the toast is shown only after compression succeeds.
     */
    public static void saveBitmapToAlbum(Context context, Bitmap bitmap, Boolean showToast) {
        try {
            File appDir = new File(Environment.getExternalStorageDirectory(), "Venus");
            if (!appDir.exists()) {
                // If the folder cannot be created, opening the output stream below throws, and
                // that IOException is logged.
                appDir.mkdir();
            }
            // The millisecond timestamp keeps file names distinct between saves, giving names like
            // share_<millis>.png.
            String fileName = "share_" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                boolean isSaved = bitmap.compress(Bitmap.CompressFormat.PNG,
                        90, fos);
                if (isSaved) {
                    fos.flush();
                    fos.close();
                    // The media-scanner broadcast asks the system to index the new file so that
                    // gallery apps can list it.
                    Uri localUri = Uri.fromFile(file);
                    Intent localIntent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                    context.sendBroadcast(localIntent);
                    if (showToast) {
                        Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
