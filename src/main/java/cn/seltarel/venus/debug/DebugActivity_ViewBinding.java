/*
 * Connects DebugActivity to its views. The constructor finds tv_title, et_content and rv in the
 * source view, stores them in the activity's fields, and sends clicks on clickFinish to
 * clickFinish(). unbind undoes this by clearing those fields and removing the click listener, and
 * it can run only once.
 */
package cn.seltarel.venus.debug;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seltarel.venus.R;

public class DebugActivity_ViewBinding implements Unbinder
{
    public DebugActivity target;

    public View clickFinishView;

    public DebugActivity_ViewBinding(final DebugActivity target, View source)
    {
        this.target = target;

        // The required lookups throw an exception that names the field if the id is missing or the
        // view has a different type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.clickFinish, "method 'clickFinish'");

        // Kept so that unbind can remove this listener later.
        clickFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.clickFinish();
            }
        });
    }

    @Override
    public void unbind()
    {
        DebugActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.et_content = null;
        target.mRecyclerView = null;

        clickFinishView.setOnClickListener(null);
        clickFinishView = null;
    }
}
