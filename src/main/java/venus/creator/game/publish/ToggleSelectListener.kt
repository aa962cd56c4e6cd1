/*
 * A shared click listener that flips the clicked view's selected state on every click.
 */
package venus.creator.game.publish

import android.view.View

internal class ToggleSelectListener : View.OnClickListener {
  override fun onClick(v: View) {
    v.isSelected = !v.isSelected
  }

  companion object {
    /** 单例  */
    val instance = ToggleSelectListener()
  }
}
