/*
 * Opens RolePreviewDialog for the GameRoleInfoBean in the layout's tag, read at click time; if the
 * tag is missing or of another type, nothing happens.
 */
package app.blood

import android.view.View
import android.widget.LinearLayout
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.room.Role
import app.game.rolepreview.RolePreviewDialog

class RoleInfoClickListener(
    private val layout: LinearLayout,
    private val fragment: BloodFragment,
    role: Role
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tag = layout.tag as? GameRoleInfoBean
        if (tag != null) RolePreviewDialog.show(fragment.requireActivity(), tag)
    }
}
