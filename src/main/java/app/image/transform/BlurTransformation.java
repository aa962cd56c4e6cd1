/*
 * Blurs a Glide bitmap in four steps: copy its pixels into an array, run a horizontal box-blur
 * pass into a second array, run a vertical pass back, then write the pixels into a pooled
 * ARGB_8888 bitmap. equals, hashCode and the disk-cache key all depend on the radius, so Glide
 * caches images blurred at different radii apart.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the loaded image with a box blur of the given radius in pixels
 * (one horizontal and one vertical pass).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "app.image.transform.BlurTransformation";

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A zero or negative radius, or an empty bitmap, comes back as the same bitmap with no
        // copy.
        if (radius <= 0 || width == 0 || height == 0) {
            return toTransform;
        }
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        // The first pass runs along rows (neighbours 1 apart, rows width apart); the second runs
        // down the columns of the intermediate array (neighbours width apart, columns 1 apart) and
        // writes back into pixels.
        blur(pixels, pass, width, height, 1, width);
        blur(pass, pixels, height, width, width, 1);
        // The result keeps the source's size, whatever outWidth and outHeight ask for.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box-blur pass along lines of length len: step is the index distance between neighbours
     * on a line, lineStep the distance between the starts of two lines.
     */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line's ends, so edge pixels average fewer
                // neighbours. With radius 2 and len 10, i = 0 averages j 0..2 (n = 3) while i = 5
                // averages 3..7 (n = 5); n is never zero.
                int from = Math.max(0, i - radius);
                int to = Math.min(len - 1, i + radius);
                for (int j = from; j <= to; j++) {
                    int c = in[start + j * step];
                    // The unsigned shift makes an opaque alpha, whose top bit is set, add 255
                    // rather than a negative value.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average before the channels are packed
                // again.
                out[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
