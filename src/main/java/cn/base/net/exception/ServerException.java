package cn.base.net.exception;

import app.net.ApiException;

/**
 * An error answered by the server inside the response envelope (not a network failure); callers
 * that test for ApiException read its code as a number and its data.
 */
public class ServerException extends ApiException {

    public final String code;

    public ServerException(String code, String message, Object data) {
        super(Integer.parseInt(code), message, data);
        this.code = code;
    }
}
