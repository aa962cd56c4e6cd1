/*
 * Callback that takes a value together with an integer index.
 */
package app.ui;

public interface IndexedCallback<T> {
    void accept(T t, int i);
}
