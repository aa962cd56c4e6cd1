/*
 * Receives the loaded game categories, null included, and exposes a fragment's lifecycle as a
 * LifecycleSource.
 */
package app.game.creator.center.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface GameCategoryView : LifecycleSource<FragmentEvent> {
    fun showGameCategories(list: ArrayList<GameCategoryBean>?)
}
