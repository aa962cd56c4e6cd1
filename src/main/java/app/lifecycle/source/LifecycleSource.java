package app.lifecycle.source;

/**
 * Exposes its lifecycle owner along with destroy and pause hooks.
 */
public interface LifecycleSource<E> {

    void destroy();

    void pause();

    h.s.a.a<E> getOwner();

}
