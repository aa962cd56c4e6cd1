/*
 * Two-step callback: notified when work starts, then handed the typed result on success.
 */
package app.util;

public interface Callback<T> {
    void onStart();

    void onSuccess(T result);

}
