/*
 * Hosts the password login screen. onCreate calls initViews to set a dark title color, the back
 * button type and the login password title, and createFragment supplies a new login password
 * fragment with no arguments.
 */
package cn.seltarel.venus.my.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import login.password.ui.LoginPasswordFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/login_password")
class LoginPasswordActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
    }

    override fun createFragment(): Fragment? {
        return LoginPasswordFragment()
    }

    private fun initViews() {
        setTitleTextColor(R.color.default_black)
        setBackButtonType(1)

        setTitle(getString(R.string.login_password_title))
    }
}
