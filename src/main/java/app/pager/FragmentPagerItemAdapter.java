/*
 * Feeds a FragmentPagerItems list into a ViewPager. getItem builds each page's fragment from its
 * item, instantiateItem merges the item's extras into the fragment's arguments and records a weak
 * reference by position, and destroyItem drops that reference. getItemPosition reports every page
 * as changed, so notifyDataSetChanged rebuilds them all.
 */
package app.pager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
    public final FragmentPagerItems items;
    /**
     * Entries are keyed by page position and hold weak references, so get() on an entry can return
     * null once the fragment is collected.
     */
    public final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        // Behavior 1 is the resume-only-current-fragment mode, so only the visible page reaches
        // the resumed state.
        super(fragmentManager,1);
        this.items = pages;
        this.fragmentCache = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.getPagerItem(position).createFragment(this.items.getContext(), position);
    }

    public FragmentPagerItem getPagerItem(int position) {
        return this.items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns a fragment the FragmentManager already holds for this position,
        // or else calls getItem, so the merge below also refreshes re-attached fragments with the
        // item's extras.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            FragmentPagerItem item = this.items.get(position);
            if ((item != null) && (item.getExtras() != null)) {
                Bundle bundle = ((Fragment) obj).getArguments();
                if (bundle != null) {
                    bundle.putAll(item.getExtras());
                }
            }

            this.fragmentCache.put(position, new WeakReference<>((Fragment) obj));
        }

        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        this.fragmentCache.remove(position);
        super.destroyItem(container, position, obj);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.getPagerItem(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }
}
