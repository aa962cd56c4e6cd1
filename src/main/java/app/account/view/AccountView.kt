/*
 * Callbacks the account presenter uses for password and SMS outcomes, tied to fragment lifecycle
 * events.
 */
package app.account.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface AccountView : LifecycleSource<FragmentEvent> {

    /**
     * 修改密码失败
     */
    fun showModifyError()

    /**
     * 修改密码成功
     */
    fun showModifySuccess()

    /**
     * 发送短信
     */
    fun showSmsSent()

    fun hideLoading()
}
