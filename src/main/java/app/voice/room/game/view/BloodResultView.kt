package app.voice.room.game.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.room.SearchBean
import h.s.a.d.b

/**
 * 血染钟楼游戏结束view接口
 */
interface BloodResultView : LifecycleSource<b> {




    /**
     * dataOrMsg carries the page or the error, and alive is passed separately from it.
     */
    fun showEnd(dataOrMsg: Result<List<SearchBean>?>,alive:Boolean)
}
