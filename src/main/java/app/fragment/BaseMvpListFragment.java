/*
 * List fragment base whose presenter is tied to the fragment rather than to its view. The
 * presenter is built in onCreate, before any view exists, and cleared in onDestroy, so it survives
 * view re-creation.
 */
package app.fragment;

import android.os.Bundle;

import app.lifecycle.holder.Clearable;
import app.lifecycle.source.LifecycleSource;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;

public abstract class BaseMvpListFragment<M extends Clearable, N extends LifecycleSource<FragmentEvent>, T, K extends BaseViewHolder> extends BaseListFragment2<T, K> {
    public M presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }
    @Override
    public void onDestroy() {
        // Unlike the view-bound bases, clearing happens after super.onDestroy.
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
    }
    public void initPresenter() {
        try {
            Class<M> presenterClz = getPresenterClass();
            // Uses the same reflective constructor lookup as the other bases, but a failure is
            // only printed as a stack trace and presenter stays null.
            presenter = presenterClz.getConstructor(getViewClass())
                    .newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * return presenter class.
     */
    public abstract Class<M> getPresenterClass();

    public abstract Class<N> getViewClass();
}
