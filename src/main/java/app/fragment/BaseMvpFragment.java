/*
 * Dialog-capable fragment base that pairs each created view with a presenter built by reflection
 * and cleared in onDestroyView. It exposes itself as the rxlifecycle owner through getOwner.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import app.lifecycle.holder.Clearable;
import app.lifecycle.source.LifecycleSource;
import app.dialog.BaseDialogFragment;
import app.core.log.ErrorLogger;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class BaseMvpFragment<T extends Clearable, K extends LifecycleSource<FragmentEvent>> extends BaseDialogFragment implements LifecycleSource<FragmentEvent> {

    public T presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            Class<T> presenterClz = getPresenterClass();
            // Looks up a constructor whose one parameter is getViewClass() and passes this to it.
            // A missing constructor, a null class, or a this that does not match the view type
            // throws; the message is logged and presenter is not replaced.
            presenter = presenterClz.getConstructor(getViewClass())
                    .newInstance(this);
        } catch (Exception e) {
            ErrorLogger.log("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        // presenter may still be null here when construction failed.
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
