/*
 * Lets the user pick up to four tags for a game being published, editing the list from
 * GameDataManager.getPushTemplateLabels() in place. The lower list shows the available labels plus
 * a trailing entry that opens GameInputDialog, and custom tags from onCustomAddGameTagEvent are
 * inserted just before it. The upper list holds its own copy of the selected labels. Adding in one
 * list or deleting in the other updates the shared list and both adapters together. A serialized
 * snapshot is compared on confirm to decide whether a GameTagList is passed to LogUtil.log.
 */
package app.game.publish.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.autoclear.autoClearValue
import app.chat.helper.LogUtil
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import creator.ui.util.GameUiHelper.setupFlexLayout
import app.dialog.BaseDialogFragment
import app.game.data.GameDataManager
import app.game.rolepreview.GameInputDialog
import app.room.data.game.tag.GameTag
import app.room.data.game.tag.GameTagList
import app.util.AppUtils.deepCopyBySerialization
import cn.seltarel.venus.R
import app.ui.binding.ChooseTagBinding as DialogGameChooseTagsBinding
import cn.seltarel.venus.module.creator.adapter.publish.ChooseTagsNormalAdapter
import cn.seltarel.venus.module.creator.adapter.publish.ChooseTagsSelectAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

/**
 * 选择标签
 */
class ChooseTagsDialog : BaseDialogFragment() {
    private val mBinding by autoClearValue { DialogGameChooseTagsBinding.inflate(layoutInflater) }

    private val mTagSelectAdapter by autoClearValue {
        ChooseTagsSelectAdapter(ArrayList())
    }

    private val mTagNormalAdapter by autoClearValue {
        ChooseTagsNormalAdapter(ArrayList())
    }

    private fun setupNormalTagList() {
        // A null result leaves the list with only the trailing custom entry.
        val sources = GameDataManager.getBloodClockTowerLabels()
        sources?.let {
            mTagNormalAdapter.addData(sources)
        }
        // This entry must stay last: the click handler finds it at position size - 1, and custom
        // tags are inserted before it.
        mTagNormalAdapter.addData("type_game_tag_custom")
        mTagNormalAdapter.setOnItemClickListener { _, _, position ->
            if (position == mTagNormalAdapter.data.size - 1) {
                val inputDialog = GameInputDialog().apply {
                    arguments = bundleOf("type_edit" to "type_add_game_tag")
                }
                inputDialog.show(requireActivity().supportFragmentManager, GameInputDialog::class.java.simpleName)
                return@setOnItemClickListener
            }
            val tagName = mTagNormalAdapter.data[position]
            // Tapping a tag that is already selected does nothing.
            if (GameDataManager.getPushTemplateLabels()?.contains(tagName) == true) {
                //已添加
                return@setOnItemClickListener
            }
            // At most four tags: with four selected, a fifth tap only shows the limit toast.
            if ((GameDataManager.getPushTemplateLabels()?.size ?: 0) >= 4) {
                showFragmentToastText(this, getResString(R.string.game_publish_tag_max_hint))
                return@setOnItemClickListener
            }
            GameDataManager.getPushTemplateLabels()?.add(tagName)
            // Requests a partial rebind of just this item with the payload string instead of a
            // full rebind.
            mTagNormalAdapter.notifyItemChanged(position, "payloads_refresh_game_tag_status")
            mTagSelectAdapter.addData(tagName)
        }
        mBinding.normalList
            .apply { setupFlexLayout(this) }
            .adapter = mTagNormalAdapter
    }

    private fun setupSelectedTagList() {
        // The "type_game_tag_add" marker is dropped from the shared list, so it is neither shown
        // nor counted toward the four-tag limit.
        if (GameDataManager.getPushTemplateLabels()?.contains("type_game_tag_add") == true) {
            GameDataManager.getPushTemplateLabels()?.remove("type_game_tag_add")
        }
        if ((GameDataManager.getPushTemplateLabels()?.size ?: 0) > 0) {
            // A new ArrayList is passed so the adapter's data is separate from the shared list;
            // deletions below update both explicitly.
            mTagSelectAdapter.setNewData(GameDataManager.getPushTemplateLabels()?.let { ArrayList(it) })
        }
        mTagSelectAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.vIcoChooseDel -> {
                    val deleteTag = mTagSelectAdapter.data[position]
                    GameDataManager.getPushTemplateLabels()?.remove(deleteTag)
                    mTagSelectAdapter.data.remove(deleteTag)
                    mTagSelectAdapter.notifyItemRemoved(position)
                    // The position is looked up in the normal adapter data, so custom tags are found too.
                    // A tag not shown in the normal list needs no refresh.
                    val normalIndex = mTagNormalAdapter.data.indexOf(deleteTag)
                    if (normalIndex >= 0) mTagNormalAdapter.notifyItemChanged(normalIndex, "payloads_refresh_game_tag_status")
                }
            }
        }
        mBinding.selectedList
            .apply { setupFlexLayout(this) }
            .adapter = mTagSelectAdapter
    }

    /**
     * Snapshot of the selected labels at view creation, or null when the shared list is null; only
     * the confirm check reads it.
     */
    private var selectedTags: ArrayList<String>? = null
    private fun loadSelectedTags() {
        selectedTags = deepCopyBySerialization(GameDataManager.getPushTemplateLabels()) as ArrayList<String>?
    }

    private fun bindActions() = with(mBinding) {
        closeIcon.setOnClickListener {
            dismiss()
        }
        confirmText.setOnClickListener {
            // Confirm needs at least one tag; a null shared list counts as empty.
            if ((GameDataManager.getPushTemplateLabels()?.size ?: 0) == 0) {
                showFragmentToastText(this@ChooseTagsDialog, getResString(R.string.game_publish_no_select_tag))
                return@setOnClickListener
            }
            // List equality is element-wise and order-sensitive, so removing a tag and adding it
            // again at a new position counts as a change.
            if (selectedTags != GameDataManager.getPushTemplateLabels()) {
                LogUtil.log(GameTagList())
            }
            dismiss()
        }
    }

    override fun onDestroyView() {
        LogUtil.logInfo(this)
        super.onDestroyView()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onCustomAddGameTagEvent(gameTag: GameTag?) {
        gameTag ?: return
        // Inserts before the trailing custom entry: with [A, B, custom] the size is 3, so the new
        // tag goes at 2; with only the custom entry, or an empty list, it goes at 0.
        val index = if (mTagNormalAdapter.data.size < 2) {
            0
        } else {
            mTagNormalAdapter.data.size - 1
        }
        mTagNormalAdapter.addData(index, gameTag.gameTagName)
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logError(this)
        // Runs before initViews, which edits the shared list, so the snapshot reflects the list as
        // the dialog received it.
        loadSelectedTags()
        initViews()
        bindActions()
    }

    private fun initViews() {
        setupSelectedTagList()
        setupNormalTagList()
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.gravity = Gravity.BOTTOM
    }
}
