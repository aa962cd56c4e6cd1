/*
 * Lists one identity's game roles from data passed in its arguments, with no network request and
 * no pull-to-refresh.
 */
package app.game.role.detail.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.helper.createItemDecoration
import app.fragment.BaseListFragment2
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.module.game.detail.adapter.GameRoleDetailAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 游戏角色详情列表
 */
class GameRoleDetailFragment : BaseListFragment2<GameRoleInfoBean, DefaultViewHolder>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull refresh is disabled, so this call is the only place this class starts a load.
        onRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<GameRoleInfoBean, DefaultViewHolder> {
        return GameRoleDetailAdapter(arrayListOf<GameRoleInfoBean>())
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createItemDecoration(requireContext(), 15, true)
    }

    override fun loadData(refresh: Boolean, page: Int, showLoading: Boolean) {
        // The key must match the one GameRoleTabFragment uses in bundleOf. A missing argument or
        // key gives an empty list, so the page shows no items rather than failing.
        val list = arguments?.getParcelableArrayList<GameRoleInfoBean>(
            "bundle_game_role_detail_list"
        ) ?: arrayListOf<GameRoleInfoBean>()

        setData(list, false)
    }

    override fun isPullRefreshEnabled(): Boolean {
        return false
    }
}
