package app.net;

/**
 * An error answered by the server for an ApiClient request: the envelope's code, message and data.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final Object data;

    public ApiException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
