package cn.etouch.retrofit.response;

/**
 * The server's response envelope for the Retrofit APIs: a result code, its message and the payload.
 */
public class HttpResponse<T> {

    public int code;
    public String message;
    public T data;
}
