/*
 * The settings screen, reached by route "/setting/setting". The base activity gets its content
 * from createFragment2, which returns a new SettingFragment without arguments.
 */
package cn.seltarel.venus.module.mine.setting

import androidx.fragment.app.Fragment
import app.setting.ui.SettingFragment
import cn.seltarel.venus.base.ui.VenusCommBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 说明：设置页面
 */
@Route(path = "/setting/setting")
class SettingActivity : VenusCommBaseActivity() {

    override fun createFragment2(): Fragment {
        return SettingFragment()
    }
}
