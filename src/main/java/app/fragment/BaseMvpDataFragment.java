package app.fragment;

import android.os.Bundle;
import android.view.View;

import app.lifecycle.holder.Clearable;
import app.lifecycle.source.LifecycleSource;
import com.chad.library.adapter.base.BaseViewHolder;
import app.core.log.ErrorLogger;

/**
 * List fragment whose presenter is created after the list views are set up in super.onViewCreated.
 */
public abstract class BaseMvpDataFragment<T extends Clearable, K extends LifecycleSource<h.s.a.d.b>, M, N extends BaseViewHolder> extends BaseListFragment<M, N> implements LifecycleSource<h.s.a.d.b> {

    public T presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            Class<T> presenterClz = getPresenterClass();
            // A public constructor taking exactly the getViewClass() type is required. Failures
            // are only logged.
            presenter = presenterClz.getConstructor(getViewClass())
                    .newInstance(this);
        } catch (Exception e) {
            ErrorLogger.log("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is cleared before the base class tears down the list.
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
    public h.s.a.a<h.s.a.d.b> getOwner() {
        return this;
    }

}
