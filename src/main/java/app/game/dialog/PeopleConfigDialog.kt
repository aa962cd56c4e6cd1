/*
 * Shows a non-cancelable dialog for editing how many players each role group gets, with one pager
 * page per description from GameDataManager and a header row of identity names above the pages.
 * The pages, the headers and both buttons all work on the shared number configs held by
 * GameDataManager rather than on state of their own. onViewCreated builds the pager, fills the
 * headers, wires the buttons and then jumps to the page index passed in the arguments. Closing
 * clears the shared configs, while confirming first checks that every config's counts add up to
 * its required total.
 */
package app.game.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.autoclear.AutoClearValues
import app.chat.helper.LogUtil
import app.chat.helper.bindTabs
import app.chat.helper.getAppColor
import app.chat.helper.showFragmentToastText
import app.dialog.BaseDialogFragment
import app.game.data.GameDataManager
import app.game.role.GameNumberConfigFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.room.data.game.status.StatusMarker
import cn.seltarel.venus.R
import app.ui.binding.ConfigBinding as DialogGameEditPeopleConfigBinding
import app.ui.binding.GameConfigHeaderBinding as ItemGameConfigTableHeaderBinding

class PeopleConfigDialog : BaseDialogFragment() {

    private val binding: DialogGameEditPeopleConfigBinding by AutoClearValues.autoCleared {
        DialogGameEditPeopleConfigBinding.inflate(layoutInflater)
    }

    override fun inflateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        loadContent()
        bindClicks()
        selectInitialPage()
    }

    private fun selectInitialPage() {
        // Runs after setupPager has already selected page 0, so a caller-supplied index replaces
        // that default; a missing argument or bundle leaves page 0.
        binding.viewPager.setCurrentItem(arguments?.getInt("bundle_game_people_config_index") ?: 0, false)
    }

    private fun bindClicks() {
        binding.run {
            closedIv.setOnClickListener {
                // Discards the edits held in GameDataManager so a later opening does not see the
                // abandoned values.
                GameDataManager.clearNumberConfigs()
                dismiss()
            }
            confirmTxt.setOnClickListener {
                // Each config must have per-role counts summing to game_number_sum: counts 3, 4
                // and 5 sum to 12, so a total of 12 passes while 11 shows the toast and keeps the
                // dialog open.
                for (config in GameDataManager.getNumberConfigMap().entries) {
                    val total = config.value.count_config_dto_list.sumOf { it.count }
                    if (config.value.game_number_sum != total) {
                        showFragmentToastText(this@PeopleConfigDialog, getString(R.string.string_please_config_correct, *arrayOf<Any>()))
                        return@setOnClickListener
                    }
                }
                // Reached only when every config matched its total.
                LogUtil.log(StatusMarker())
                dismiss()
            }
        }
    }

    private fun fillIdentityHeaders() {
        // Clears earlier headers so a repeated call does not add them twice; a null identity list
        // leaves the row empty.
        binding.titleTabLl.removeAllViews()
        GameDataManager.getTempIdentityList()?.forEach {
            val header = ItemGameConfigTableHeaderBinding.inflate(layoutInflater).headerText.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                text = it.identity_name
                setTextColor(getAppColor(R.color.text_default_dark))
                // Zero width with weight 1 splits the row into equal columns, one per identity.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1F
                }
            }
            binding.titleTabLl.addView(header)
        }
    }

    private fun setupPager() {
        val viewPagerItems = FragmentPagerItems.Creator(requireContext())
        bindTabs(
            binding.viewPager.context,
            addPages(viewPagerItems),
            binding.viewPager,
            binding.peopleIndicator,
            true,
            true,
            R.color.bar_normal_light,
            false,
            14F,
            false
        )
        // Page titles go to bindTabs and fragments to the adapter, both built from the same
        // creator, so tab i and page i match.
        binding.viewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, viewPagerItems.create())
        binding.viewPager.setCurrentItem(0, false)
    }

    private fun loadContent() {
        setupPager()
        fillIdentityHeaders()
    }

    private fun addPages(creator: FragmentPagerItems.Creator): ArrayList<String> {
        // Each page gets its own position in its bundle, under the key that selectInitialPage
        // reads from this dialog's arguments.
        GameDataManager.getGameNumberDescList().forEachIndexed { index, s ->
            creator.with(
                s,
                GameNumberConfigFragment()::class.java,
                bundleOf("bundle_game_people_config_index" to index)
            )
        }
        return GameDataManager.getGameNumberDescList()
    }
}
