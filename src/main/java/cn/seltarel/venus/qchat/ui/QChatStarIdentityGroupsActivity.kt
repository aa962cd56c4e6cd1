/*
 * Shows a star's identity groups in two lists, default and custom, and lets the user create,
 * delete and reorder the custom ones. onCreate reads the star id and asks the presenter for the
 * groups, which come back through the IdentifyCallback methods; onIdentify builds both lists.
 * Custom groups are held in customItems, and a confirmed add or delete updates that list and
 * rebuilds the custom list through setupCustomList, which also leaves edit mode. editMode controls
 * whether custom rows can be dragged and whether tapping them navigates. Leaving edit mode sends
 * the current row order, as role ids, to the presenter.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.ui.binding.CreateIdentityGroupsBinding
import app.share.user.EditTextDialog
import app.star.presenter.IdentityGroupPresenter
import app.chat.callback.IdentifyCallback
import app.route.RouteNavigator
import app.toast.ToastUtils as ToastHelper
import app.toast.ToastUtils
import app.recycler.touch.ItemMoveCallback
import app.recycler.touch.OnItemMoveListener
import app.util.ActivityUtils
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.IdentifyItemBean
import cn.seltarel.venus.bean.QChatIdentifyBean
import cn.seltarel.venus.bean.QChatIdentifyBody
import cn.seltarel.venus.bean.QChatIdentifyBodyBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import cn.seltarel.venus.qchat.adapter.StarIdentityGroupsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Collections

/**
 * 频道身份组类型
 */
@Route(path = "/main/STAR_IDENTITY_GROUPS")
class QChatStarIdentityGroupsActivity : MVPBaseActivity<IdentityGroupPresenter, IdentifyCallback>(), View.OnClickListener, IdentifyCallback {

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view lookup
     * uses the same view tree.
     */
    private val binding by lazy { CreateIdentityGroupsBinding.inflate(layoutInflater) }
    /**
     * Star id from the "star_id" extra, 0 when the extra is absent; it is sent as server_id on
     * create and put into every navigation bundle.
     */
    private var starId: Long = 0L
    /**
     * True while custom rows are editable: drags swap data and row taps no longer navigate. It is
     * toggled by the edit text and set back to false when the list is rebuilt after an add or
     * delete.
     */
    private var editMode = false
    /**
     * Adapter for the custom list only; it stays null when the server returns no custom groups,
     * and both refreshEditState and the save step handle that.
     */
    private var identityGroupsAdapter: StarIdentityGroupsListAdapter? = null
    /**
     * Kept so the previous helper can be detached before a rebuild attaches a new one.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Working copy of the custom groups: new groups are appended, deleted ones are removed by
     * position, and the list is then rebuilt from it.
     */
    private var customItems: MutableList<IdentifyItemBean> = mutableListOf()

    override fun shouldAddStatusBarPlaceholder() = false

    override fun isStatusBarDarkFont() = false

    override fun getPresenterClass(): Class<IdentityGroupPresenter> {
        return IdentityGroupPresenter::class.java
    }

    override fun getViewClass(): Class<IdentifyCallback> {
        return IdentifyCallback::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0)
        initTitleBar()
        // The groups arrive later, through onIdentify.
        loadIdentityGroups()
    }

    private fun loadIdentityGroups() {
        presenter.getIdentityGroups(starId)
    }

    private fun initTitleBar() {
        val lp = binding.titleBar.statusBarView.layoutParams
        lp?.let {
            lp.height = ActivityUtils.getStatusBarHeight(this)
        }
        binding.titleBar.titleView.text = getString(R.string.identity_groups)
        binding.titleBar.titleView.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.titleBar.rightTitleView.visibility = View.VISIBLE
        binding.titleBar.rightTitleView.text = getString(R.string.edit)
        binding.titleBar.backButton.setOnClickListener(this)
        binding.titleBar.rightTitleView.setOnClickListener(this)
        binding.editStarGroupsText.setOnClickListener(this)
        binding.createMoreIcon.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The right title opens the star's user list and carries only the star id.
            R.id.tv_right_title -> {
                val bundle = Bundle().apply {
                    putLong("star_id", starId)
                }
                RouteNavigator.navigate("/main/STAR_USER_LIST", bundle)

            }
            R.id.createIdentityGroupsMoreIv -> {
                // Opens a text dialog that starts empty; the confirmed text becomes the new
                // group's name.
                EditTextDialog.show(
                    starId, "", "IDENTITY_GROUPS_NAME",
                    supportFragmentManager, object : EditTextDialog.Callback {
                        override fun onTextConfirmed(updateContent: String) {
                            createIdentityGroup(updateContent)
                        }
                    }
                )

            }
            R.id.btn_back -> {
                finish()
            }
            R.id.editStarIdentityGroupsTv -> {
                // When leaving edit mode, the dragged row order is collected as role ids and sent,
                // so the saved order matches what the user sees. For example, dragging row 0 onto
                // row 1 in [A, B, C] sends the role ids of B, A, C.
                if (editMode) {
                    binding.editStarGroupsText.text = ""
                    val roles: MutableList<Long> = mutableListOf()
                    // No custom groups means no adapter; send an empty order instead of crashing
                    identityGroupsAdapter?.data?.forEach {
                        roles.add(it.role_id)
                    }
                    val updatePanelBody = QChatIdentifyBodyBean(roles, starId)
                    presenter.putUpdateIdentityGroups(updatePanelBody)
                } else {
                    binding.editStarGroupsText.text = ""
                }
                // The toggle comes after the save so that refreshEditState marks the rows with the
                // new mode.
                editMode = !editMode
                refreshEditState()
            }
        }
    }

    override fun onIdentify(groupList: QChatIdentifyBean) {
        groupList?.let {
            if (!it.default_items.isNullOrEmpty()) {
                binding.defaultGroupsText.visibility = View.VISIBLE
                binding.defaultGroupsList.visibility = View.VISIBLE
                binding.defaultGroupsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                val defaultGroupAdapter = StarIdentityGroupsListAdapter(it.default_items)
                binding.defaultGroupsList.adapter = defaultGroupAdapter
                // refreshEditState never touches default rows, so whether their taps navigate does
                // not depend on editMode.
                defaultGroupAdapter.setOnItemClickListener { adapter, _, position ->
                    val item = adapter.getItem(position)
                    if (item is IdentifyItemBean && !item.isEdit) {
                        val bundle = Bundle().apply {
                            putLong("star_id", starId)
                            putLong("ROLE_ID", item.role_id)
                            putString("ROLE_TYPE", item.type)
                        }
                        RouteNavigator.navigate("/main/STAR_PERMISSIONS", bundle)
                    }
                }
            } else {
                binding.defaultGroupsList.visibility = View.GONE
                binding.defaultGroupsText.visibility = View.GONE
            }

            if (!it.custom_items.isNullOrEmpty()) {
                // Copied into a mutable list so that later adds and deletes can change it.
                customItems = it.custom_items.toMutableList()
                setupCustomList(binding.customGroupsList, customItems)
            } else {
                binding.customGroupsList.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the custom list from scratch, with a fresh adapter, click handlers and drag helper.
     * It runs on first load and after each confirmed add or delete.
     */
    private fun setupCustomList(customView: RecyclerView, items: MutableList<IdentifyItemBean>) {
        customView.visibility = View.VISIBLE
        customView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Each rebuild starts with every row out of edit state.
        items.forEach {
            it.isEdit = false
        }
        identityGroupsAdapter = StarIdentityGroupsListAdapter(items)
        customView.adapter = identityGroupsAdapter
        identityGroupsAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item is IdentifyItemBean && !item.isEdit) {
                val bundle = Bundle().apply {
                    putLong("star_id", starId)
                    putLong("ROLE_ID", item.role_id)
                    putString("ROLE_TYPE", item.type)
                }
                RouteNavigator.navigate("/main/STAR_PERMISSIONS", bundle)
            }
        }
        // The tv_isDefault child view works as the delete button. The adapter position is passed
        // along so that onIdentifyResult can remove the same index from customItems.
        identityGroupsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is IdentifyItemBean) {
                when (view.id) {
                    R.id.tv_isDefault -> {
                        presenter.deleteIdentityGroups(starId, item.role_id, position)
                    }
                }
            }
        }
        val itemTouchCallback = ItemMoveCallback(object : OnItemMoveListener {
            override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                // Outside edit mode a drag returns before any data changes.
                if (!editMode) return
                val adapter = identityGroupsAdapter!!
                // Swapping the backing data keeps the order that the save step reads in line with
                // the visible rows.
                Collections.swap(adapter.data, fromPosition, toPosition)
                adapter.notifyItemMoved(fromPosition, toPosition)
            }
        })
        // The old helper is detached first; otherwise each rebuild would attach another one to the
        // same RecyclerView.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper?.attachToRecyclerView(binding.customGroupsList)
    }

    private fun refreshEditState() {
        // With no custom groups there is nothing to mark.
        val adapter = identityGroupsAdapter ?: return
        if (adapter.data.size > 0) {
            adapter.data.forEach {
                // isEdit is the flag the row click listener checks before it navigates.
                it.isEdit = editMode
            }
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * The new group is appended as a non-edit row and the list is rebuilt, which also leaves edit
     * mode.
     */
    override fun onIdentifyInfo(identifyInfo: QChatIdentifyInfoBean) {
        identifyInfo?.let {
            ToastUtils.showToast("")
            customItems.add(IdentifyItemBean(it.name, it.role_id, it.type, false))
            binding.editStarGroupsText.text = ""
            editMode = false
            setupCustomList(binding.customGroupsList, customItems)
        }
    }

    /**
     * pos is the adapter position that was passed to deleteIdentityGroups, and it is used directly
     * as an index into customItems.
     */
    override fun onIdentifyResult(result: Any, pos: Int) {
        ToastUtils.showToast("")
        binding.editStarGroupsText.text = ""
        editMode = false

        // An empty list has nothing to remove, so no rebuild happens.
        if (customItems.size > 0) {
            customItems.removeAt(pos)
            setupCustomList(binding.customGroupsList, customItems)
        }
    }

    /**
     * When isLoading is false, this shows the message, or the generic success text if the message
     * is empty; when it is true, it shows the failure text.
     */
    override fun notifyLoadState(message: String, isLoading: Boolean) {
        if (!isLoading) {
            ToastUtils.showToast(if (TextUtils.isEmpty(message)) getString(R.string.feedback_success) else message)
        } else {
            ToastUtils.showToast(getString(R.string.feedback_fail))
        }
    }

    override fun notifyGroupState(message: String, isError: Boolean) {
        if (!isError) {
            ToastUtils.showToast(if (TextUtils.isEmpty(message)) getString(R.string.feedback_success) else message)
        } else {
            ToastUtils.showToast(getString(R.string.feedback_fail))
        }
    }

    override fun notifyResult(message: String, isError: Boolean) {
        if (!isError) {
            ToastUtils.showToast(if (TextUtils.isEmpty(message)) getString(R.string.feedback_success) else message)
        } else {
            ToastUtils.showToast(getString(R.string.feedback_fail))
        }
    }

    /**
     * Builds a CUSTOM group for this star, tagged with the current account's uid, and posts it
     * through the presenter.
     */
    private fun createIdentityGroup(name: String) {
        val identifyBody = QChatIdentifyBody()
        identifyBody.name = name
        identifyBody.type = "CUSTOM"
        identifyBody.server_id = starId
        identifyBody.uid = AccountManager.getUid()
        presenter.postCreateIdentityGroups(identifyBody)
    }

}
