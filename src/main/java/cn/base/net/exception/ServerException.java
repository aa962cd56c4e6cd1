package cn.base.net.exception;

/**
 * An error answered by the server inside the response envelope (not a network failure).
 */
public class ServerException extends RuntimeException {

    public final String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
