package app.lifecycle.bind;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.util.AppContext;

import app.common.util.rx.callback.ResultCallback;
import app.common.util.rx.subscriber.CallbackWrapper;

import i.a.i_2;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Holds a host and a Context and subscribes streams so that they follow that host's lifecycle.
 */
public class LifecycleBinder {

    public LifecycleProvider owner;

    public Context context;

    public <T> void bind(i_2<T> observable, ResultCallback<T> callback) {
        bindTo(owner, observable, callback);
    }

    /**
     * Fragments end at DESTROY_VIEW and Activities at DESTROY. A null owner or any other owner
     * subscribes with no lifecycle binding at all.
     */
    public static <T> void bindTo(LifecycleProvider owner, i_2<T> observable,
                                         ResultCallback<T> callback) {
        CallbackWrapper<T> wrapper = new CallbackWrapper<>(callback);
        if (owner != null && owner instanceof Fragment) {
            observable.a(owner.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).a(wrapper.onNext, wrapper.onError, wrapper.onComplete);
        } else if (owner != null && owner instanceof Activity) {
            observable.a(owner.bindUntilEvent(ActivityEvent.DESTROY)).a(wrapper.onNext, wrapper.onError, wrapper.onComplete);
        } else {
            observable.a(wrapper.onNext, wrapper.onError, wrapper.onComplete);
        }
    }

    /**
     * Uses AppContext.get(), which throws if AppContext.init has not run yet.
     */
    public LifecycleBinder() {
        this(AppContext.get());
    }

    /**
     * A null context falls back to the application context. In that case findOwner() finds no
     * owner, so bind() runs unbound.
     */
    public LifecycleBinder(Context context) {
        if (context == null){
            this.context = AppContext.get();
        }else {
            this.context = context;
        }
        this.owner = findOwner();
    }

    public LifecycleBinder(LifecycleProvider host) {
        this.context = AppContext.get();
        this.owner = host;
    }

    public LifecycleBinder(Context context, LifecycleProvider host) {
        if (context == null){
            this.context = AppContext.get();
        }else {
            this.context = context;
        }
        this.owner = host;
    }

    /**
     * Returns null whenever the context does not implement the owner type.
     */
    public final LifecycleProvider findOwner(){
        LifecycleProvider owner;
        if (context instanceof LifecycleProvider){
            owner = (LifecycleProvider) context;
        }else {
            owner = null;
        }
        return owner;
    }
}
