package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.room.SearchBean
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 血染钟楼游戏结束view接口
 */
interface BloodResultView : LifecycleSource<FragmentEvent> {




    /**
     * dataOrMsg carries the page or the error, and alive is passed separately from it.
     */
    fun showEnd(dataOrMsg: Result<List<SearchBean>?>,alive:Boolean)
}
