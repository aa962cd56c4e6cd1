package app.creator.tools.view

import app.lifecycle.source.LifecycleSource

interface GameRefreshView : LifecycleSource<h.s.a.d.b> {

    /**
     * Takes no data; the view decides what to reload.
     */
    fun refresh()

}
