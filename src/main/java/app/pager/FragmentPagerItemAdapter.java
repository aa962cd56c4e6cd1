package app.pager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.e.h_2;
import d.l.a.n_2;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends n_2 {
    public final FragmentPagerItems items;
    public final h_2<WeakReference<Fragment>> fragmentCache;

    /**
     * The cache is sized for the initial page count, and its entries are keyed by page position.
     */
    public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        super(fragmentManager,1);
        this.items = pages;
        this.fragmentCache = new h_2<>(pages.size());
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public float b(int position) {
        return super.b(position);
    }

    @Override
    public Fragment c(int position) {
        // Creates a new fragment on every call, with the position stored in the item's extras.
        return this.getItem(position).createFragment(this.items.getContext(), position);
    }

    public FragmentPagerItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        Object obj = super.a(container, position);
        // Objects that are not fragments are returned untouched and never cached.
        if (obj instanceof Fragment) {
            FragmentPagerItem item = this.items.get(position);
            if ((item != null) && (item.getExtras() != null)) {
                Bundle bundle = ((Fragment) obj).U();
                if (bundle != null) {
                    // Item extras are copied over the fragment's bundle, so keys present in both
                    // end up with the item's values.
                    bundle.putAll(item.getExtras());
                }
            }

            // Only a weak reference is held, so a cached fragment can still be collected once
            // nothing else refers to it.
            this.fragmentCache.c(position, new WeakReference<>((Fragment) obj));
        }

        return obj;
    }

    @Override
    public void a(ViewGroup container, int position, Object obj) {
        // The cache entry is dropped before the superclass handles the object.
        this.fragmentCache.c(position);
        super.a(container, position, obj);
    }

    @Override
    public CharSequence a(int position) {
        return this.getItem(position).getTitle();
    }

    @Override
    public int a(Object object) {
        return -2;
    }
}
