/*
 * Reports an asynchronous outcome: a value on success, or an integer code on failure.
 */
package app.chat.panel;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);
}
