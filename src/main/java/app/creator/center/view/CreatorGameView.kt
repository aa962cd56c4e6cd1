/*
 * View contract bound to fragment lifecycle events that receives a template's details list,
 * possibly null, and delete confirmations.
 */
package app.creator.center.view

import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface CreatorGameView :LifecycleSource<FragmentEvent>{

    fun showGameDetails(gameList :ArrayList<GameTemplateBean>?)

    fun onDeleteSuccess()
}
