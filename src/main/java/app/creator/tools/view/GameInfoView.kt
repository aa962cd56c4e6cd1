/*
 * A view tied to fragment lifecycle events through LifecycleSource that receives the basic game
 * info, which may be null.
 */
package app.creator.tools.view

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 获取游戏基础信息
 */
interface GameInfoView : LifecycleSource<FragmentEvent> {

    fun showGameInfo(basicInfo: GameBasicInfoBean?)

}
