/*
 * Joins a room through the join helper, with argument 0, on any click.
 */
package app.blood

import android.view.View
import app.remote.api.LantaRenJoinHelper

object DefaultClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    LantaRenJoinHelper.fetchRoomAndJoin(0)

  }
}
