/*
 * Paged list fragment that builds its presenter by reflection once its view exists, clears it when
 * the view goes away, and offers itself as the lifecycle owner. A new presenter is made for each
 * view, after the base class has set up the list.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import app.lifecycle.holder.Clearable;
import app.lifecycle.source.LifecycleSource;
import com.chad.library.adapter.base.BaseViewHolder;
import app.core.log.ErrorLogger;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class BaseMvpDataFragment<T extends Clearable, K extends LifecycleSource<FragmentEvent>, M, N extends BaseViewHolder> extends BaseListFragment<M, N> implements LifecycleSource<FragmentEvent> {

    public T presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            Class<T> presenterClz = getPresenterClass();
            // Needs a public constructor taking exactly the view class, and this must be an
            // instance of it or newInstance throws. Any failure is logged, and presenter keeps
            // whatever it held before.
            presenter = presenterClz.getConstructor(getViewClass())
                    .newInstance(this);
        } catch (Exception e) {
            ErrorLogger.log("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing runs before the base class tears down its views.
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }

    /**
     * return presenter class.
     */
    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    @Override
    public LifecycleProvider<FragmentEvent> getOwner() {
        return this;
    }

}
