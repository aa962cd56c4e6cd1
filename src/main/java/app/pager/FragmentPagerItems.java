/*
 * An ArrayList of FragmentPagerItem that also carries the Context used to instantiate fragments,
 * with a Creator that appends items fluently and returns the list.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItems extends PagerItemList<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
        super(context);
    }

    public static class Creator {
        public final FragmentPagerItems items;

        public Creator(Context context) {
            this.items = new FragmentPagerItems(context);
        }

        /**
         * Pages added through with get a width of 1.0; only the Bundle overload passes caller
         * extras.
         */
        public Creator with(CharSequence title, Class<? extends Fragment> cls) {
            return this.add(FragmentPagerItem.of(title, cls));
        }

        public Creator with(CharSequence title, Class<? extends Fragment> cls, Bundle bundle) {
            return this.add(FragmentPagerItem.of(title, cls, bundle));
        }

        public Creator add(FragmentPagerItem item) {
            this.items.add(item);
            return this;
        }

        /**
         * Returns the list the Creator keeps adding to, not a copy, so later add calls change it.
         */
        public FragmentPagerItems create() {
            return this.items;
        }


    }
}
