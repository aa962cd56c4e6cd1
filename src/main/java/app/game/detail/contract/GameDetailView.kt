package app.game.detail.contract

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.game.GameDetailBean
import h.s.a.d.b

interface GameDetailView : LifecycleSource<b> {
    fun showGameDetail(bean: GameDetailBean?)
    fun updatePraiseState()
}
