/*
 * Shows a room's previously uploaded background images in a three-column grid. Outside edit mode,
 * tapping an image picks it, returns it to the calling activity and closes the screen. In edit
 * mode, the user selects images and deletes them. The history is fetched in loadData through
 * BgHistoryPresenter, which answers through showBgList, hideLoading and onBgLoadFailed. The
 * selection lives in selectedIds and is mirrored onto each bean's choose, selected and used flags
 * before every adapter refresh, and a delete round-trip ends in exitEditMode plus a reload.
 */
package app.remote.api

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListTipBinding as LayoutFragmentBgHistoryBinding
import app.contract.dialog.AbstractDialogCallback
import app.contract.dialog.SimpleDialog
import app.chat.helper.createItemDecoration
import app.widget.EmptyStateView
import app.ui.StatusView
import app.fragment.BaseMvpListFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenBgBean
import cn.seltarel.venus.message.lantaren.LantaRenBgHistoryActivity
import cn.seltarel.venus.message.lantaren.adapter.LantaRenBgAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class BgHistoryFragment :
    BaseMvpListFragment<BgHistoryPresenter, LantaRenBgView, LantaRenBgBean, BaseViewHolder>(),
    LantaRenBgView {

    private lateinit var binding: LayoutFragmentBgHistoryBinding
    /**
     * True between enterEditMode and exitEditMode, and decides whether a tap toggles an item for
     * deletion or picks it and closes the screen.
     */
    private var editMode = false
    /**
     * Sets the direction of the next tap on tvAll: true selects every item and false clears them
     * all; it flips after each tap and exitEditMode resets it to true.
     */
    private var selectAll = true
    /**
     * Holds the ids chosen for deletion and is passed as-is to the presenter on confirm; it is
     * kept in step with each bean's choose flag, and its size enables the delete button.
     */
    private val selectedIds = mutableListOf<Long>()
    /**
     * URL of the room's current background, read from the arguments; outside edit mode, beans with
     * this URL are marked used and selected.
     */
    private lateinit var roomBgUrl: String

    override fun getLayoutId(): Int = R.layout.layout_fragment_bg_history

    override fun createLayoutManager(): RecyclerView.LayoutManager? =
        GridLayoutManager(requireContext(), 3)

    /**
     * With three arguments this call resolves to the imported top-level helper, not back to this
     * zero-argument override.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration = createItemDecoration(requireContext(), 10, true)

    override fun getPresenterClass(): Class<BgHistoryPresenter> = BgHistoryPresenter::class.java

    override fun getViewClass(): Class<LantaRenBgView> = LantaRenBgView::class.java

    override fun createAdapter(): BaseQuickAdapter<LantaRenBgBean, BaseViewHolder> =
        LantaRenBgAdapter(ArrayList())

    /**
     * The three base-class arguments are ignored because the whole history comes in one request;
     * missing arguments or a missing room_id give 0.
     */
    override fun loadData(p0: Boolean, p1: Int, p2: Boolean) {
        presenter.getHistory(requireContext(), arguments?.getLong("room_id") ?: 0L)
    }

    /**
     * The !! throws if the fragment is not attached when the base class asks for the empty view.
     */
    override fun createEmptyHelper(): StatusView? = EmptyStateView(context!!, "您还没有上传过背景图", R.drawable.ic_empty_guard)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =LayoutFragmentBgHistoryBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be set before loadFirstPage, since showBgList and exitEditMode compare against it
        // and reading an unset lateinit throws.
        roomBgUrl = arguments?.getString("room_bg_img") ?: ""
        binding.tvAll.setOnClickListener { toggleSelectAll() }
        binding.tvDelete.setOnClickListener { confirmDelete() }
        loadFirstPage()
    }

    /**
     * Example with three items and selectAll true: all three get choose and selected, selectedIds
     * holds the three ids, delete is enabled at full alpha, and selectAll becomes false, so the
     * next tap clears them and dims the button to 0.6.
     */
    private fun toggleSelectAll() {
        selectedIds.clear()

        adapter.data.forEach {
            it.choose = selectAll
            if (it.choose) {
                selectedIds.add(it.id)
                it.selected = true
            } else {
                selectedIds.remove(it.id)
                it.selected = false
            }
        }
        selectAll = !selectAll
        binding.tvDelete.isEnabled = selectedIds.size > 0
        binding.tvDelete.alpha = if (selectedIds.size > 0) 1F else 0.6F
        adapter.notifyDataSetChanged()
    }

    /**
     * The deletion request goes out only when the user confirms; cancelling leaves the selection
     * and edit mode unchanged.
     */
    fun confirmDelete() {
        SimpleDialog(activity!!).apply {
            setTitleText("确定删除房间背景?")
            setMessageText("删除房间背景后无法找回")
            setMessageCentered(true)
            setConfirmText("确定")
            setCancelText("取消")
            setCallback(object : AbstractDialogCallback() {
                override fun onAction() {
                    presenter.deleteHistory(requireContext(), selectedIds)
                }
            })
            show()
        }
    }

    /**
     * Leaves edit mode and reloads. The cast throws unless the host is LantaRenBgHistoryActivity.
     */
    override fun onBgLoadFailed() {
        exitEditMode()
        loadFirstPage()
        (activity as LantaRenBgHistoryActivity).setTitleRightText("编辑")
    }

    /**
     * The presenter calls this both after a load error and on completion, so the base class's
     * onLoadError runs at the end of every history request.
     */
    override fun hideLoading() {
        onLoadError()
    }

    /**
     * Marks the entry whose URL matches the room's current background before handing the list to
     * the base class; a null list is passed on unchanged.
     */
    override fun showBgList(list: MutableList<LantaRenBgBean>?) {
        list?.forEach {
            if (it != null && it.url == roomBgUrl) {
                it.used = true
                it.selected = true
            }
        }
        setData(list, false, false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Looked up through the base class so header rows are taken into account; may be null.
        val bean = getItemWithHeader(position)
        if (adapter is LantaRenBgAdapter) {
            if (editMode) {
                // Tapping the same item twice adds and then removes its id, so after two taps on
                // id 7 selectedIds is empty again and delete is disabled at alpha 0.6.
                bean?.let { bean ->
                    bean.choose = !bean.choose
                    if (bean.choose) {
                        selectedIds.add(bean.id)
                        bean.selected = true
                    } else {
                        selectedIds.remove(bean.id)
                        bean.selected = false
                    }
                    binding.tvDelete.isEnabled = selectedIds.size > 0
                    binding.tvDelete.alpha = if (selectedIds.size > 0) 1F else 0.6F
                }
                adapter.notifyDataSetChanged()

            } else {
                // Outside edit mode, only the tapped index stays selected before the screen
                // closes.
                adapter.data.forEachIndexed { index, item -> item.selected = position == index }
                adapter.notifyDataSetChanged()

                // Hand the picked background back to the calling activity
                Intent().apply {
                    // Uses the same key the fragment reads the current background from; if bean is
                    // null, the extra is null.
                    putExtra("room_bg_img", bean?.url)
                }.also {
                    activity?.setResult(Activity.RESULT_OK, it)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Clears used and selected so the current-background highlight does not show while items are
     * being chosen for deletion.
     */
    fun enterEditMode() {
        editMode = true
        binding.tvAll.visibility = View.VISIBLE
        binding.tvDelete.visibility = View.VISIBLE
        (adapter as LantaRenBgAdapter).setEditable(true)
        adapter.data.forEach {
            it.used = false
            it.selected = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Restores the state showBgList produces: every choose flag is cleared and only the bean
     * matching roomBgUrl is marked used and selected.
     */
    fun exitEditMode() {
        editMode = false
        selectAll = true
        binding.tvAll.visibility = View.GONE
        binding.tvDelete.visibility = View.GONE
        (adapter as LantaRenBgAdapter).setEditable(false)
        adapter.data.forEach {
            it.choose = false
            selectedIds.clear()
            if (it.url == roomBgUrl) {
                it.used = true
                it.selected = true
            } else {
                it.used = false
                it.selected = false
            }
        }
        binding.tvDelete.isEnabled = selectedIds.size > 0
        binding.tvDelete.alpha = if (selectedIds.size > 0) 1F else 0.6F
        adapter.notifyDataSetChanged()
    }
}
