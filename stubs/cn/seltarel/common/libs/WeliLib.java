package cn.seltarel.common.libs;

/**
 * Stand-in for the app's native (JNI) media-URL decrypter library. The native code cannot load on
 * the JVM and no decoder is written here: doTheSecrypt hands the URL back unchanged.
 */
public class WeliLib {
    private static final WeliLib INSTANCE = new WeliLib();

    public static WeliLib getInstance() {
        return INSTANCE;
    }

    /** Returns url as given; the mode is ignored. */
    public String doTheSecrypt(String url, int mode) {
        return url;
    }
}
