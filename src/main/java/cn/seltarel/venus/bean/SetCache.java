/*
 * Tracks a cache size value along with the times it was last cleared and last cached, formats the
 * size for display, and passes through a Parcel.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class SetCache implements Parcelable {
    public static final float NO_CACHE = 0;
    public long clearCacheTime;
    public long lastCacheTime;
    public float cacheValue;

    public SetCache() {
        clearCacheTime = 0;
        lastCacheTime = 0;
        cacheValue = NO_CACHE;
    }

    /**
     * Resets the value to NO_CACHE, stamps the clear time with the current epoch milliseconds and
     * sets the last cache time to zero.
     */
    public void clear() {
        cacheValue = NO_CACHE;
        clearCacheTime = System.currentTimeMillis();
        lastCacheTime = 0;
    }

    public String getCacheString() {
        // The M is a literal suffix, so 12.34f formats as "12.3M" and 0 as "0.0M"; the default
        // locale sets the decimal separator, which is a comma in some locales.
        DecimalFormat df = new DecimalFormat("##0.0M");
        String cacheString = "0.0M";
        try {
            cacheString = df.format(cacheValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheString;
    }

    public boolean noCache() {
        // Compares with a 1e-6 tolerance rather than ==, so tiny float values also count as no
        // cache.
        return Math.abs(cacheValue - NO_CACHE) < 1e-6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.clearCacheTime);
        dest.writeLong(this.lastCacheTime);
        dest.writeFloat(this.cacheValue);
    }

    public SetCache(Parcel in) {
        this.clearCacheTime = in.readLong();
        this.lastCacheTime = in.readLong();
        this.cacheValue = in.readFloat();
    }

    public static final Creator<SetCache> CREATOR = new Creator<SetCache>() {
        @Override
        public SetCache createFromParcel(Parcel source) {
            return new SetCache(source);
        }

        @Override
        public SetCache[] newArray(int size) {
            return new SetCache[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
