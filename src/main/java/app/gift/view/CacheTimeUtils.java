/*
 * Keeps a single SetCache record under the KvStore key "last_cache_time", reading it, changing it
 * and writing it back on each call. updateCacheValue creates the record with a random value and
 * then changes it at most once per calendar day, while clearCache resets the stored record in
 * place.
 */
package app.gift.view;

import cn.seltarel.venus.bean.SetCache;

import app.util.KvStore;
import app.util2.RandomUtils;
import app.time.DateUtils;

import java.util.Random;

public class CacheTimeUtils {

    public static void clearCache() {
        SetCache setCache = KvStore.getParcelable("last_cache_time", SetCache.class);

        // With no stored record there is nothing to reset, so nothing is written.
        if (setCache == null) {
            return;
        }

        setCache.clear();
        KvStore.putParcelable("last_cache_time", setCache);
    }

    public static SetCache updateCacheValue() {
        SetCache setCache = KvStore.getParcelable("last_cache_time", SetCache.class);

        if (setCache == null) {
            setCache = new SetCache();
            setCache.lastCacheTime = System.currentTimeMillis();
            setCache.cacheValue = RandomUtils.randomInt(5) + new Random().nextFloat();
        } else {
            // In the cleared state the value restarts from a new random number, but only if the
            // clear did not happen today.
            if (setCache.noCache()) {
                //如果已经在清理状态，当天有进行过清理，则不需要再做加减操作
                if (!DateUtils.isToday(setCache.clearCacheTime)) {
                    setCache.lastCacheTime = System.currentTimeMillis();
                    setCache.cacheValue = RandomUtils.randomInt(5) + new Random().nextFloat();
                }
            } else {
                //如果最后缓存是在今天，不做处理，如果最后缓存非今天，则需要做处理
                if (!DateUtils.isToday(setCache.lastCacheTime)) {
                    // Adds a fraction in [0, 1) from nextFloat, at most once per day because
                    // lastCacheTime is then moved to now.
                    setCache.cacheValue+= new Random().nextFloat();
                    setCache.lastCacheTime = System.currentTimeMillis();
                }
            }
        }

        KvStore.putParcelable("last_cache_time", setCache);
        return setCache;
    }
}
