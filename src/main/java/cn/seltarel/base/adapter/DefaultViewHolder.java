/*
 * Recycler view holder that routes child-view clicks to the owning quick adapter's item-child
 * click listener. setAdapter stores the adapter so the click listeners can reach it, and
 * addOnClickListener records each id as a child click id, makes its view clickable and attaches
 * one listener per id. The listeners are cached in a sparse array, so repeated calls reuse the
 * same one.
 */
package cn.seltarel.base.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@Keep
public class DefaultViewHolder extends BaseViewHolder {
    public SparseArray<View.OnClickListener> mClickListenerSparseArray = new SparseArray<>();
    public BaseQuickAdapter mBaseQuickAdapter;

    public DefaultViewHolder(View view) {
        super(view);

    }

    @Override
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            getChildClickViewIds().add(id);
            View view = getView(id);
            // An id whose view is not found is still recorded as a child click id but gets no
            // listener.
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                View.OnClickListener clickListener = mClickListenerSparseArray.get(id);
                if (clickListener == null) {
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The adapter listener is looked up at click time, so one set after
                            // binding still fires; this relies on setAdapter having stored the
                            // adapter.
                            if (mBaseQuickAdapter.getOnItemChildClickListener() != null) {
                                int position = getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // Header rows are subtracted, so adapter position 3 with one
                                // header reports item 2, and an unbound holder reports nothing.
                                position -= mBaseQuickAdapter.getHeaderLayoutCount();
                                mBaseQuickAdapter.getOnItemChildClickListener().onItemChildClick(mBaseQuickAdapter, view, position);
                            }
                        }
                    };
                    mClickListenerSparseArray.put(id, clickListener);
                }
                view.setOnClickListener(clickListener);
            }
        }
        return this;
    }

    @Override
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.mBaseQuickAdapter = adapter;
        return super.setAdapter(adapter);
    }
}
