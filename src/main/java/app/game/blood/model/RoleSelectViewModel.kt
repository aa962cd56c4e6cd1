/*
 * Keeps the pool of roles that can still be handed out as fake roles. setRoles fills the pool,
 * getAvailableRoles filters it, assignFakeRole swaps fakes in and out of it, and clearFakeRoles
 * resets it and posts -1. setRoles must run first, because the other methods read the two lateinit
 * lists.
 */
package app.game.blood.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

class RoleSelectViewModel : ViewModel() {
    lateinit var mSelectedRoles: List<GameRoleInfoBean>
    lateinit var mAllRoles: List<GameRoleInfoBean>
    val displayRoles = mutableListOf<GameRoleInfoBean>()
    val resultLiveData = MutableLiveData<Int>()

    /**
     * @param allList 所有角色列表
     * @param selectedList 用户选择的列表
     */
    fun setRoles(allList: List<GameRoleInfoBean>, selectedList: List<GameRoleInfoBean>) {
        this.mAllRoles = allList
        this.mSelectedRoles = selectedList
        displayRoles.clear()
        displayRoles.addAll(mAllRoles)
    }

    /**
     * 清除假身份
     */
    fun clearFakeRoles() {
        mSelectedRoles.forEach {
            it.fake_role = null
        }
        // Fakes become selectable again once they are cleared.
        displayRoles.clear()
        displayRoles.addAll(mAllRoles)
        resultLiveData.setValue(-1)
    }

    fun getAvailableRoles(): List<GameRoleInfoBean> {
        // Filters displayRoles in place and returns that same list, so the caller sees later
        // swaps. For example, all [A,B,C] with selected [A] gives [B,C], unless B or C already
        // holds a fake role.
        displayRoles.removeAll(mSelectedRoles)
        val iterator = displayRoles.iterator()
        while (iterator.hasNext()){
            if(iterator.next().fake_role != null){
                iterator.remove()
            }
        }
        return displayRoles
    }

    fun assignFakeRole(role: GameRoleInfoBean, fakeRole: GameRoleInfoBean) {
        for (selected in mSelectedRoles) {
            if (selected.role_id == role.role_id) {
                // The previous fake goes back into the pool before the new one is taken. If A
                // holds fake C and the pool is [D], assigning D gives [D,C] and then [C]. Only the
                // first selected role with a matching role_id changes, and 1 is posted even when
                // none matches.
                selected.fake_role?.let { if (!displayRoles.contains(it)) displayRoles.add(it) }
                selected.fake_role = fakeRole
                displayRoles.remove(fakeRole)
                break
            }
        }
        resultLiveData.setValue(1)
    }

}
