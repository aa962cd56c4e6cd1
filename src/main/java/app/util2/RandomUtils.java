/*
 * Returns random ints in the half-open range [min, max), with 0 for reversed bounds and min when
 * both bounds are equal.
 */
package app.util2;

import java.util.Random;

public class RandomUtils {

    public static int randomInt(int max) {
        return randomInt(0, max);
    }

    /**
     * 获取随机数
     */
    public static int randomInt(int min, int max) {
        if (min > max) {
            return 0;
        }
        if (min == max) {
            return min;
        }
        return min + new Random().nextInt(max - min);
    }


}
