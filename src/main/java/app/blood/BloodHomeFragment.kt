/*
 * Shows rooms in a view pager, with one BloodRoomListFragment page per tab. The "MODEL_ID"
 * argument selects one of two modes. With that argument, the header and filter are hidden and the
 * fixed status tabs become the pages. Without it, the presenter is asked for the list, and
 * showVote builds the pages from the server's navigation tabs. A StatusViewModel keeps the chosen
 * filter tab and the expanded flag, and its observers copy the tab id into statusId and redraw the
 * filter text and arrow. createContentView must set the binding before onViewCreated or
 * renderBlood touches it.
 */
package app.blood

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fragment.BasePresenterFragment
import app.game.blood.presenter.BloodListPresenter
import app.indicator.IndicatorHelper
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.ui.binding.StarHomeTabBinding as FragmentBloodHomeBinding
import app.voice.room.game.view.BloodVoteView
import app.lantaren.blood.dialog.SearchRoomDialog
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.BloodListBean
import cn.seltarel.venus.bean.room.Tabs
import cn.seltarel.venus.main.BaseFragmentActivity
import cn.seltarel.venus.message.lantaren.rtc.create.CreateRoomActivity

class BloodHomeFragment : BasePresenterFragment<BloodListPresenter, BloodVoteView>(), BloodVoteView {
  override fun getPresenterClass(): Class<BloodListPresenter> {
    return BloodListPresenter::class.java
  }

  override fun getViewClass(): Class<BloodVoteView> {
    return BloodVoteView::class.java
  }

  /**
   * The presenter sends a Result; only a successful BloodListBean payload renders, a failure is
   * ignored.
   */
  override fun showVote(obj: Any, changed: Boolean) {
    // The safe cast also gives null when obj is not a Result at all, so anything unexpected is
    // dropped quietly.
    val data = (obj as? Result<*>)?.getOrNull()
    if (data is BloodListBean) {
      renderBlood(data)
    }
  }

  /**
   * Set in createContentView; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var mBloodHomeBinding: FragmentBloodHomeBinding

  /**
   * Obtained with ViewModelProvider(this), so it belongs to this fragment and keeps its state
   * across configuration changes; it starts on id 0, the first entry of tabs, and collapsed.
   */
  class StatusViewModel : ViewModel() {
    // 使用MutableLiveData来保存Tabs对象
    val selectedTabLiveData: MutableLiveData<Tabs> = MutableLiveData(Tabs(0, "全部"))
    // 使用MutableLiveData来保存是否展开状态
    val expandedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
  }

  private fun renderBlood(bloodListBean: BloodListBean) {
    // A missing navigation or tab list stops rendering, leaving the filter hidden and the pager
    // empty.
    val navigation = bloodListBean.navigation ?: return
    val serverTabs  = navigation.tabs ?: return

    if (!bloodListBean.teach_link.isNullOrEmpty()) {
      val activity = requireActivity()
      // The tutorial action is only wired when the host is a BaseFragmentActivity; other hosts get
      // no title button.
      if (activity is BaseFragmentActivity) {
        activity.onTitleRightClick(TeachClickListener(bloodListBean))
      }
    }
    mBloodHomeBinding.filterView.visibility = View.VISIBLE
    // The popup gets the fixed filter list and the current statusId so it can mark the active
    // choice.
    mBloodHomeBinding.filterText.setOnClickListener { v ->
      RoomTabsPopup.showTabsPopup(
        requireActivity(),this,
        v,
        tabs,
        statusId
      )
    }
    val viewModel =
      ViewModelProvider(this).get(StatusViewModel::class.java)

    // Bound to viewLifecycleOwner, so updates stop with the view; the current value arrives once
    // the view is started, which fills in the initial label.
    viewModel.selectedTabLiveData.observe(viewLifecycleOwner) { tab ->
      // 更新 UI：设置文本
      this.statusId = tab.id
      mBloodHomeBinding.filterText.text = tab.name
    }

    viewModel.expandedLiveData.observe(viewLifecycleOwner) { expanded ->
      // 更新 UI：设置右侧图标
      mBloodHomeBinding.filterText.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        if (expanded) R.drawable.ic_nav_arrow_up else R.drawable.ic_nav_arrow_down,
        0
      )

    }
    // TITLE
    val titleIds = ArrayList<String>()
    val creator = FragmentPagerItems.Creator(requireContext())
    serverTabs.forEachIndexed { index, tab ->
      titleIds.add(tab.name)
      val bundle =bundleOf("id" to tab.id)
      // HOME Room state
      if(index ==0&& tab.id==0L){
        if(!bloodListBean.rooms.isNullOrEmpty()){
          bundle.putParcelable("object",bloodListBean)
        }
      }
      creator.with(tab.name, BloodRoomListFragment::class.java,bundle)
    }
    val dot =app.chat.helper. dpToPx(  20)
    IndicatorHelper.setupSimpleTitleIndicator(
      requireContext(),
      mBloodHomeBinding.indicator,
      mBloodHomeBinding.viewPager,
      titleIds,
      R.color.popRoomTabs,
      R.color.popRoomTabsSelected,
      0,dot
    )
    mBloodHomeBinding.viewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, creator.create())
  }

  /**
   * Mirrors the id of the filter tab last delivered by the view model, 0 until then.
   */
  var statusId:Long=0
  // 用于下拉筛选
  val tabs  = listOf(
    Tabs(
      0,
      "全部"
    ),
    Tabs(
      1,
      "已开局"
    ),
    Tabs(
      -1,
      "未开局"
    )
    )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Null arguments make this false, so the server-driven branch runs.
    if(arguments?.containsKey("MODEL_ID")==true){
      mBloodHomeBinding.collapsingView.visibility = View.GONE
      mBloodHomeBinding.filterView.visibility = View.GONE
      // 对应的二级页面
      initViewPager()
    }else{
      // The request uses fixed arguments; its result comes back through showVote.
      presenter.getBloodList(0, 0, 1, true, false)
      mBloodHomeBinding.searchRoomView.setOnClickListener {
        SearchRoomDialog().show(childFragmentManager,SearchRoomDialog::class.java.name)
      }
      mBloodHomeBinding.matchQuickView.setOnClickListener(DefaultClickListener)
      // 创建房间
      mBloodHomeBinding.createRoomView.setOnClickListener {
        val intent = Intent(requireContext(), CreateRoomActivity::class.java)
        startActivity(intent)
      }
    }

  }

  // 分类
  private fun initViewPager() {
    // TITLE
    val titleIds = ArrayList<String>()
    val creator = FragmentPagerItems.Creator(requireContext())
    tabs.forEachIndexed { _, tab ->
      titleIds.add(tab.name)
      // Every page shares the model id and differs by status; MODEL_ID 7 gives pages (7, 0), (7,
      // 1) and (7, -1).
      creator.with(tab.name, BloodRoomListFragment::class.java, bundleOf("id" to (arguments?.getLong("MODEL_ID") ?: 0L),"MODEL_STATUS" to tab.id))
    }
    val dot =app.chat.helper. dpToPx(  20)
    IndicatorHelper.setupSimpleTitleIndicator(
      requireContext(),
      mBloodHomeBinding.indicator,
      mBloodHomeBinding.viewPager,
      titleIds,
      R.color.popRoomTabs,
      R.color.popRoomTabsSelected,
      0,dot
    )
    mBloodHomeBinding.viewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, creator.create())
  }

  override fun createContentView(inflater: LayoutInflater): View {
    mBloodHomeBinding = FragmentBloodHomeBinding.inflate(inflater)
    return mBloodHomeBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
