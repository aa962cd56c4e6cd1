package ext.router.args.bundle;

import android.os.Bundle;

/**
 * One-value route arguments: a tab position, or a user id.
 */
public final class BundleArgs {

    private BundleArgs() {
    }

    /** Read by FansAttentionActivity as its tab "position". */
    public static Bundle fromInt(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        return bundle;
    }

    public static Bundle fromLong(long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        return bundle;
    }
}
