/*
 * Lists the official picture materials for one tab and keeps at most one of them selected. The
 * selection is mirrored into GameDataManager as a tab and position pair. onViewCreated builds the
 * adapter from that tab's picture list. onUserVisible restores the stored selection only when it
 * belongs to this tab. Clicks go through selectMaterial, which marks the new item, clears the
 * previous one, logs the icon and saves the choice.
 */
package app.game.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.autoclear.autoClearValue
import app.chat.helper.LogUtil
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.room.data.game.role.RoleIcon
import app.ui.binding.MaterialListBinding as FragmentGameCommMaterialListBinding
import cn.seltarel.venus.module.creator.adapter.config.role.GameOfficialMaterialAdapter

class GameMaterialFragment : BaseFragment() {

    private val binding: FragmentGameCommMaterialListBinding by autoClearValue {
        FragmentGameCommMaterialListBinding.inflate(layoutInflater)
    }
    private var materialAdapter: GameOfficialMaterialAdapter? = null
    /**
     * Set only in onUserVisible from the argument, falling back to -1 when the key is absent.
     */
    private var tabPosition = 0
    /**
     * -1 means nothing is selected yet.
     */
    private var selectedPosition = -1

    override fun onDestroyView() {
        // Detaches the adapter before the view goes away.
        binding.commMaterialListRv.adapter = null
        super.onDestroyView()
        clearCache()
    }

    private fun setMaterialSelected(position: Int, enable: Boolean) {
        materialAdapter?.data?.get(position)?.isSelect = enable
        // The payload string lets the adapter redraw only the selection state.
        materialAdapter?.notifyItemChanged(position, "payloads_refresh_material_state")
    }

    private fun selectMaterial(position: Int) {
        setMaterialSelected(position, true)
        // With item 2 selected, clicking 5 selects 5, clears 2 and stores 5; clicking 5 again only
        // sets it selected once more.
        if (selectedPosition != position) {
            if (selectedPosition > -1) {
                setMaterialSelected(selectedPosition, false)
            }
        }
        selectedPosition = position
        val pictureUrl =
            materialAdapter?.data?.get(position)?.picture_url ?: ""
        LogUtil.log(RoleIcon(pictureUrl))
        // Stores the current tab with the position so onUserVisible can tell which tab owns the
        // selection.
        GameDataManager.setMaterialSelect(tabPosition, position)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        arguments?.let {
            tabPosition = it.getInt("bundle_official_material_tab_position", -1)
        }
        val materialSelect = GameDataManager.getMaterialSelect()
        // A stored selection for another tab, or a stored position of -1, leaves this list
        // untouched.
        if (materialSelect != null && tabPosition == materialSelect.tabPosition && materialSelect.selectPosition != -1) {
            setMaterialSelected(materialSelect.selectPosition, true)
            selectedPosition = materialSelect.selectPosition
        }
    }

    private fun setupAdapter() {
        // Without arguments the tab is 0; with arguments that lack the key it is -1.
        val list =
            GameDataManager.getPictureList(
                arguments?.getInt("bundle_official_material_tab_position", -1) ?: 0
            )
                ?: arrayListOf()
        materialAdapter = GameOfficialMaterialAdapter(list).apply {
            setOnItemClickListener { _, _, position ->
                selectMaterial(position)
            }
        }
        binding.commMaterialListRv.adapter = materialAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    private var cachedViews: HashMap<*, *>? = null

    private fun clearCache() {
        cachedViews?.clear()
    }

}
