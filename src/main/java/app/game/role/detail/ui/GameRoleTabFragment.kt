/*
 * Builds a tabbed pager of game roles, one tab per identity, from a GameRoleList held as a sticky
 * EventBus event. Each tab hosts a GameRoleDetailFragment whose arguments carry that identity's
 * role list. bindTitleIndicator ties the tab titles to the pager before the adapter is set. The
 * sticky event is only read here, not removed.
 */
package app.game.role.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.autoclear.autoCleared
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.chat.helper.getResString
import app.fragment.BaseFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.room.data.gamerole.GameRoleList
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import app.ui.binding.RoleDetailBinding as FragmentGameRoleDetailBinding
import org.greenrobot.eventbus.EventBus

/**
 * 游戏角色详情，按身份分页
 */
class GameRoleTabFragment : BaseFragment() {

    val mBinding by autoCleared { FragmentGameRoleDetailBinding.inflate(layoutInflater) }
    override fun createContentView(inflater: LayoutInflater): View? {
        return mBinding.root
    }

    fun setupViewPager() {
        // 从粘性事件中取出各身份的角色列表
        val gameRoleList = EventBus.getDefault().getStickyEvent(GameRoleList::class.java)
        val pagerItems = FragmentPagerItems.Creator(requireContext())
        val titles = mutableListOf<String>()
        // Titles are built in role order, so title index i matches roles[i] below. With no sticky
        // event or null roles there are zero titles and the pager is empty. For example, three
        // identities give three tabs, and the second tab gets roles[1]'s list.
        gameRoleList?.roles?.forEach {
            titles.add(it.identity_name)
        }
        titles.forEachIndexed { index, title ->
            pagerItems.with(
                title,
                GameRoleDetailFragment::class.java,
                bundleOf(
                    "bundle_game_role_detail_list" to (gameRoleList.roles?.get(index)?.game_role_info_dto_list
                        ?: arrayListOf<GameRoleInfoBean>())
                )
            )
        }

        bindTitleIndicator(
            requireContext(),
            titles,
            mBinding.pager,
            mBinding.indicator,
            R.color.color_FFFFFFFF,
            R.color.color_FFFFFFFF40,
            16f,
            16f,
            21.dpToPx()
        )
        // childFragmentManager makes the page fragments children of this fragment.
        mBinding.pager.adapter = FragmentPagerItemAdapter(childFragmentManager,
            pagerItems.create())
    }

    fun setupTitleBar() {
        mBinding.titleBar.apply {
            statusBarView.layoutParams.height = ActivityUtils.statusBarHeight(context)
            titleView.text = getResString(R.string.about_title2)
            backButton.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    fun initViews() {
        setupTitleBar()
        setupViewPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
