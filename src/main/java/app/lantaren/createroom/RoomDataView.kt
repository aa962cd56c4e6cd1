package app.lantaren.createroom

import app.lifecycle.source.LifecycleSource

interface RoomDataView : LifecycleSource<h.s.a.d.b> {
    /**
     * data may be null; handle that case.
     */
    fun onDataReceived(data: Any?)
}
