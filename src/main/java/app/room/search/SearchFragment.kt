/*
 * Renders the combined search results as stacked groups inside a scrolling container, one group
 * per category that has content. It observes resultLiveData on the activity-scoped SearchViewModel
 * and rebuilds every group on each new value. Each group gets its own adapter, divider and title.
 * When more results exist, the group's "more" label posts its type number to typeLiveData. Taps in
 * any group come back to this fragment's onItemClick.
 */
package app.room.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.helper.dpToPx
import app.chat.helper.getAppColor
import app.fragment.BaseFragment
import app.remote.api.LantaRenJoinHelper
import app.room.navigation.RoomNavigator
import app.ui.binding.MoreListBinding2
import app.ui.binding.OverlayScrollBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.SearchBean
import cn.seltarel.venus.bean.room.SearchPageBean
import cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter.SearchQchatAdapter
import cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter.SearchRoomAdapter
import cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter.SearchUserAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder

class SearchFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener {


    private lateinit var binding: OverlayScrollBinding


    /**
     * The adapter class of the tapped item decides between joining a voice room, opening a group,
     * or opening by user id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemData = adapter.getItem(position) as? SearchBean ?: return
        when (adapter) {
            is SearchRoomAdapter ->
                // 语音房
                LantaRenJoinHelper.joinRoom(requireActivity(), itemData.id)
            is SearchQchatAdapter ->
                //超级群
                RoomNavigator.openNotAddStar(itemData.id, itemData.cover, itemData.name)
            is SearchUserAdapter -> RoomNavigator.openRoomById(itemData.id)
        }
    }


    // 加个ScrollView
    override fun createContentView(inflater: LayoutInflater): View {
        binding = OverlayScrollBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        val resultData = viewModel.resultLiveData
        // Observing with viewLifecycleOwner limits updates to the view's lifetime, so binding is
        // only touched while the view exists. Removing all views first stops old groups from
        // stacking under new ones, and a null result leaves the container empty.
        resultData.observe(viewLifecycleOwner, Observer { result ->
            binding.overViewGroup.removeAllViews()
            if (result != null) {
                // Titles come from indices 1 to 3 of the string array. These match the type
                // numbers addResultGroup uses for adapters: 1 for rooms, 2 for groups and 3 for
                // users.
                val typeArray = resources.getStringArray(R.array.room_search_type)
                if (!result.rooms?.content.isNullOrEmpty()) {
                    addResultGroup(1, result.rooms!!, typeArray[1])
                }
                if (!result.qchats?.content.isNullOrEmpty()) {
                    addResultGroup(2, result.qchats!!, typeArray[2])
                }
                if (!result.users?.content.isNullOrEmpty()) {
                    addResultGroup(3, result.users!!, typeArray[3])
                }

            }
        })
    }


    /**
     * With a type other than 1, 2 or 3 the list gets a null adapter and shows no rows, though the
     * title and more label are still added.
     */
    private fun addResultGroup(type: Int, data: SearchPageBean, title: String) {

        // 添加一个group
        val moreListBinding = MoreListBinding2.inflate(layoutInflater)
        val adapter: BaseQuickAdapter<SearchBean, BaseViewHolder>? = when (type) {
            1 -> SearchRoomAdapter(data.content)
            2 -> SearchQchatAdapter(data.content)
            3 -> SearchUserAdapter(data.content)
            else -> null
        }
        adapter?.setOnItemClickListener(this)
        moreListBinding.rvList.adapter = adapter
        val dividerDecoration = requireContext().dividerBuilder()
            .apply {
                size(resources.getDimensionPixelSize(R.dimen.divider_size))
                hideLastDivider()
                insets(dpToPx(15), dpToPx(15))
                //分割线颜色
                color(getAppColor(R.color.bg_standard.toInt()))
            }.build()
        moreListBinding.rvList.addItemDecoration(dividerDecoration)
        moreListBinding.titleTv.text = title
        // Only a page reporting has_next shows the more label, whose text is the title prefixed
        // with "更多". A click posts the type with postValue, so observers receive it later on the
        // main thread.
        if (data.has_next) {
            moreListBinding.moreTv.visibility = View.VISIBLE
            moreListBinding.moreTv.text = "更多$title"
            moreListBinding.moreTv.setOnClickListener {
                val viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
                viewModel.typeLiveData.postValue(type)
            }
        }
        binding.overViewGroup.addView(moreListBinding.root)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
