package app.net;

/**
 * One request's outcome for a LiveData observer: success with its data (which may be null), or
 * failure with the error (null when the request got no answer).
 */
public class ApiResult<T> {

    private final boolean success;
    private final T obj;
    private final ApiException error;

    private ApiResult(boolean success, T obj, ApiException error) {
        this.success = success;
        this.obj = obj;
        this.error = error;
    }

    public static <T> ApiResult<T> success(T obj) {
        return new ApiResult<>(true, obj, null);
    }

    public static <T> ApiResult<T> failure(ApiException error) {
        return new ApiResult<>(false, null, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getObj() {
        return obj;
    }

    public ApiException getError() {
        return error;
    }
}
