/*
 * Subscribes RxJava observables to a result callback and, when an owning screen is known, ends the
 * subscription with that screen's lifecycle. Each instance holds a context and an owner. The
 * constructors take the owner either from an explicit provider or, through findOwner, from the
 * context when the context itself is a LifecycleProvider; a null context is replaced by
 * AppContext's application context. bind passes the stored owner to the static bindTo, which wraps
 * the callback in a CallbackWrapper and picks the teardown event from the owner's runtime type.
 */
package app.lifecycle.bind;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.util.AppContext;

import app.net.ResultCallback;
import app.util.net.subscriber.CallbackWrapper;

import io.reactivex.Observable;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class LifecycleBinder {

    public LifecycleProvider owner;

    public Context context;

    public <T> void bind(Observable<T> observable, ResultCallback<T> callback) {
        bindTo(owner, observable, callback);
    }

    public static <T> void bindTo(LifecycleProvider owner, Observable<T> observable,
                                         ResultCallback<T> callback) {
        CallbackWrapper<T> wrapper = new CallbackWrapper<>(callback);
        // Fragment owners unsubscribe at DESTROY_VIEW, so results stop once the view is torn down.
        // A null owner, or any provider that is neither Fragment nor Activity, falls through to
        // the plain subscription at the end, which no lifecycle event cuts short.
        if (owner != null && owner instanceof Fragment) {
            observable.compose(owner.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(wrapper.onNextConsumer, wrapper.onErrorConsumer, wrapper.onCompleteAction);
        } else if (owner != null && owner instanceof Activity) {
            observable.compose(owner.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(wrapper.onNextConsumer, wrapper.onErrorConsumer, wrapper.onCompleteAction);
        } else {
            observable.subscribe(wrapper.onNextConsumer, wrapper.onErrorConsumer, wrapper.onCompleteAction);
        }
    }

    public LifecycleBinder() {
        // AppContext.get throws when init has not run, so this constructor needs that setup first.
        this(AppContext.get());
    }

    public LifecycleBinder(Context context) {
        if (context == null){
            this.context = AppContext.get();
        }else {
            this.context = context;
        }
        // findOwner reads this.context, so it must run after the context is assigned above.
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
