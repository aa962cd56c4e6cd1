/*
 * A list of pager items plus the Context that FragmentPagerItemAdapter passes to each item when it
 * creates that item's fragment.
 */
package app.pager;

import android.content.Context;

import java.util.ArrayList;

public abstract class PagerItemList<T extends PagerItem> extends ArrayList<T> {
    public final Context context;


    public PagerItemList(Context context) {
        super();
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
