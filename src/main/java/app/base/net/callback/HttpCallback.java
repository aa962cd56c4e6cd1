package app.base.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.base.net.exception.ServerException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Receives one Retrofit request's result: onStart when it begins, onData/onSuccess with the
 * payload (onEmpty when there is none), onError(message, code) for an error the server answered, onFailure for a failed call,
 * onCancel when disposed, and onComplete/onFinish at the end. Override what is needed.
 */
public abstract class HttpCallback<T> implements Observer<T>, Disposable {

    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private T empty;

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(upstream, d)) {
            onStart();
        }
    }

    @Override
    public final void onNext(T t) {
        if (t != null && t.getClass() == Object.class) {
            empty = t; // ResponseMapper's stand-in for an answer without data
            onEmpty();
            return;
        }
        onData(t);
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            onError(e.getMessage(), ((ServerException) e).code);
        } else {
            onFailure();
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public final void dispose() {
        if (DisposableHelper.dispose(upstream)) {
            onCancel();
        }
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    public void onStart() {
    }

    public void onData(T data) {
    }

    public void onSuccess(T data) {
        onSuccess();
    }

    public void onSuccess() {
    }

    /**
     * The server answered success without data; unless overridden, that is a success with an empty
     * object where the payload type is Object itself (Kotlin's Any), else with null data.
     */
    public void onEmpty() {
        T data = payloadIsObject() ? empty : null;
        onData(data);
        onSuccess(data);
    }

    /** Whether the subclass fills in this class's T with Object, so the empty object fits its overrides. */
    private boolean payloadIsObject() {
        Map<TypeVariable<?>, Type> args = new HashMap<>();
        for (Class<?> c = getClass(); c != HttpCallback.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    args.put(vars[i], args.containsKey(actual[i]) ? args.get(actual[i]) : actual[i]);
                }
            }
        }
        return args.get(HttpCallback.class.getTypeParameters()[0]) == Object.class;
    }

    /** The server answered an error: its message and code. */
    public void onError(String des, String code) {
    }

    /** The call failed without an answer (network, parsing). */
    public void onFailure() {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
