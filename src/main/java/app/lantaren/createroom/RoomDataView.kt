package app.lantaren.createroom

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.PageResult
import com.trello.rxlifecycle2.android.FragmentEvent

interface RoomDataView : LifecycleSource<FragmentEvent> {
    /**
     * One page of effects, or the failure that ended the load.
     */
    fun onDataReceived(data: Result<PageResult<List<GameEffectBean>>>)
}
