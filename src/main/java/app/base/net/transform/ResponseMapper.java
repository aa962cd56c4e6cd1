package app.base.net.transform;

import app.base.net.RetrofitManager;
import cn.base.net.exception.ServerException;
import cn.etouch.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Unwraps the response envelope: gives its data when the code means success, otherwise throws the
 * server's error as a ServerException. Usable with map() or compose().
 */
public class ResponseMapper<T> implements Function<HttpResponse<T>, T>, ObservableTransformer<HttpResponse<T>, T> {

    @Override
    public T apply(HttpResponse<T> response) {
        String code = String.valueOf(response.code);
        if (!code.equals(RetrofitManager.getSuccessCode())) {
            throw new ServerException(code, response.message, response.data);
        }
        if (response.data == null) {
            // RxJava does not carry nulls: an empty payload arrives as an empty object
            @SuppressWarnings("unchecked")
            T empty = (T) new Object();
            return empty;
        }
        return response.data;
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
        return upstream.map(this);
    }
}
