package app.lantaren.createroom

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface RoomDataView : LifecycleSource<FragmentEvent> {
    /**
     * data may be null; handle that case.
     */
    fun onDataReceived(data: Any?)
}
