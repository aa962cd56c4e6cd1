/*
 * Extends the game-info view with a titled message callback and a callback for a saved draft,
 * which may be null.
 */
package app.creator.tools.view

import cn.seltarel.venus.bean.creator.game.save.SaveGameDraftBean

interface GameDraftView : GameInfoView {

    fun showMessage(title: String, message: String)

    fun showDraftSaved(draft: SaveGameDraftBean?)

}
