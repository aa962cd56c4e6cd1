/*
 * Callback that accepts a single value of type T.
 */
package app.ui;

public interface ValueCallback<T> {
    void accept(T t);
}
