/*
 * The view contract that CreatorToolsPresenter drives. Author info and publish success each arrive
 * as beans that may be null, while a failed publish arrives as a signal with no data.
 */
package app.creator.tools.view2

import app.creator.tools.view.GameDraftView
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GamePublishSuccessBean

interface CreatorToolsView : GameDraftView {

    /**
     * 显示发布游戏失败
     */
    fun showPublishError()

    /**
     * 显示作者信息
     */
    fun showCreatorAuthor(bean: CreatorAuthorInfoBean?)

    /**
     * 显示发布游戏成功
     */
    fun showPublishSuccess(bean: GamePublishSuccessBean?)
}
