/*
 * View contract bound to fragment lifecycle events that receives the creator's template list,
 * possibly null.
 */
package app.creator.center.view

import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface CreatorCenterView : LifecycleSource<FragmentEvent> {

    fun showGameList(game :ArrayList<GameTemplateBean>?)
}
