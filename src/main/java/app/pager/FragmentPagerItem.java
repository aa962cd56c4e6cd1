/*
 * Describes one pager page as a title, a Fragment class name and an argument Bundle, and builds
 * the fragment on demand. The static of overloads fill in a width of 1.0 and a fresh Bundle when
 * those are left out.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItem extends PagerItem{
    public final String fragmentClassName;
    public final Bundle extras;

    public FragmentPagerItem(CharSequence title, float width, String fragmentClassName, Bundle extras) {
        super(title, width);
        this.fragmentClassName = fragmentClassName;
        this.extras = extras;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass) {
        return FragmentPagerItem.of(title, 1.0F, fragmentClass);
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle extras) {
        return FragmentPagerItem.of(title, 1.0F, fragmentClass, extras);
    }

    /**
     * Each page created without extras gets its own new Bundle, so createFragment has a bundle to
     * write the position into.
     */
    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> fragmentClass) {
        return FragmentPagerItem.of(title, width, fragmentClass, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> fragmentClass, Bundle extras) {
        return new FragmentPagerItem(title, width, fragmentClass.getName(), extras);
    }

    /**
     * A null bundle is skipped, so items built with null extras get no position key.
     */
    public static void putPosition(Bundle arguments, int position) {
        if (arguments != null) {
            arguments.putInt("FragmentPagerItem:Position", position);
        }
    }

    public Fragment createFragment(Context context, int position) {
        // The position is written into this item's own extras before they are passed as the
        // fragment's arguments, so the same item called for another position overwrites the key.
        putPosition(this.extras, position);
        return Fragment.instantiate(context, this.fragmentClassName, this.extras);
    }

    public Bundle getExtras() {
        return this.extras;
    }


}
