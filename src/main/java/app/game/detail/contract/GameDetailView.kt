/*
 * Contract that lets the presenter push loaded game details and praise confirmations into the
 * fragment, which also exposes its lifecycle events.
 */
package app.game.detail.contract

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.game.GameDetailBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface GameDetailView : LifecycleSource<FragmentEvent> {
    fun showGameDetail(bean: GameDetailBean?)
    fun updatePraiseState()
}
