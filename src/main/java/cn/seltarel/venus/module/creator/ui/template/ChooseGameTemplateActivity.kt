/*
 * Hosts GameChooseTemplateFragment as its content and passes no intent data to it.
 */
package cn.seltarel.venus.module.creator.ui.template

import androidx.fragment.app.Fragment

import cn.seltarel.venus.base.ui.VenusCommBaseActivity

import app.creator.template.ui.GameChooseTemplateFragment

/**
 * 选择模版
 */
class ChooseGameTemplateActivity : VenusCommBaseActivity() {

    override fun createFragment2(): Fragment {
        return GameChooseTemplateFragment()
    }

}
