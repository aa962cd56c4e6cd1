/*
 * A login screen implements this callback contract to receive loaded user info, errors, toasts and
 * progress changes.
 */
package app.account.login.view

import cn.seltarel.venus.bean.UserInfoBean

interface LoginView {

    fun onUserInfoLoaded(data: UserInfoBean)

    fun showError(code: String?, msg: String?)
    fun showToast(code: String?, msg: String?)

    fun showProgress()
    fun hideProgress()

}
