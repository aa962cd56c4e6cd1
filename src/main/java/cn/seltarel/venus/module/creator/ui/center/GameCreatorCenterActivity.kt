/*
 * Reached through the ARouter path "/mine/creator_tools", this activity shows
 * GameCreatorCenterFragment as its content.
 */
package cn.seltarel.venus.module.creator.ui.center

import androidx.fragment.app.Fragment

import cn.seltarel.venus.base.ui.VenusCommBaseActivity

import app.creator.center.ui.GameCreatorCenterFragment

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 创作中心
 *
 */
@Route(path = "/mine/creator_tools")
class GameCreatorCenterActivity : VenusCommBaseActivity() {

    override fun createFragment2(): Fragment {
        return GameCreatorCenterFragment()
    }
}
