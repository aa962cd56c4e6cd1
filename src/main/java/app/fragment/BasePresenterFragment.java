/*
 * Plain fragment base with one presenter per view. onViewCreated builds it by reflection from
 * getPresenterClass, handing this to a constructor typed by getViewClass, and onDestroyView clears
 * it before the base class runs.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import app.lifecycle.holder.Clearable;
import app.lifecycle.source.LifecycleSource;
import app.core.log.ErrorLogger;
import com.trello.rxlifecycle2.android.FragmentEvent;

public abstract class BasePresenterFragment<T extends Clearable, K extends LifecycleSource<FragmentEvent>> extends BaseFragment {

    public T presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            Class<T> presenterClz = getPresenterClass();
            // Any reflection failure, including this not matching the view class, is caught and
            // logged; presenter then keeps whatever it held before.
            presenter = presenterClz.getConstructor(getViewClass())
                    .newInstance(this);
        } catch (Exception e) {
            ErrorLogger.log( "Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }

    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();
}
