package app.util.net.subscriber;

import app.net.ApiException;
import app.net.ResultCallback;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Adapts a ResultCallback to the three subscribe() handlers. A request that completes without a
 * value (its data was null) reaches onSuccess(null); an error other than ApiException reaches
 * onError(null).
 */
public class CallbackWrapper<T> {

    private boolean delivered;

    public final Consumer<T> onNextConsumer;
    public final Consumer<Throwable> onErrorConsumer;
    public final Action onCompleteAction;

    public CallbackWrapper(final ResultCallback<T> callback) {
        onNextConsumer = t -> {
            delivered = true;
            if (callback != null) {
                callback.onSuccess(t);
            }
        };
        onErrorConsumer = e -> {
            if (callback != null) {
                callback.onError(e instanceof ApiException ? (ApiException) e : null);
            }
        };
        onCompleteAction = () -> {
            if (callback != null) {
                if (!delivered) {
                    callback.onSuccess(null);
                }
                callback.onComplete();
            }
        };
    }
}
