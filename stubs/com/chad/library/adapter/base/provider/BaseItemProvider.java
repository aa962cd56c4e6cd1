// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.provider.BaseItemProvider): binds
// the rows of one view type inside a MultipleItemRvAdapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Set by the adapter before it creates or binds this provider's rows. */
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Partial rebind; the default does nothing. */
    public void convertPayloads(V helper, T data, int position, List<Object> payloads) {
    }

    /** Row click when the adapter has no item click listener. */
    public void onClick(V helper, T data, int position) {
    }

    /** Row long click when the adapter has no item long-click listener. */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
