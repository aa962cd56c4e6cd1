/*
 * Contract for a lifecycle-bound object that exposes destroy, pause and its typed lifecycle owner.
 */
package app.lifecycle.source;

import com.trello.rxlifecycle2.LifecycleProvider;

public interface LifecycleSource<E> {

    void destroy();

    void pause();

    LifecycleProvider<E> getOwner();

}
