/*
 * Shows one gift suit: its reward, a claim button and a swipeable strip of the suit's gifts.
 * onViewCreated reads the GiftGroupBean from the arguments. setupContent then fills the reward
 * row, sets the button's selected state and text, and builds the pager, or it finishes the
 * activity when no suit was passed. A click on the selected button of a suit with reward type 1
 * asks GiftPresenter for the reward. refresh, the GiftWallView callback, turns the button into its
 * completed form and posts a BlacklistEntry for GiftSuitListFragment.
 */
package gift.suit.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.autoclear.AutoClearValues
import app.chat.helper.EventBusHelper
import app.chat.helper.dpToPx
import app.fragment.BasePresenterFragment
import app.image.GlobalConfig
import app.room.data.blacklist.BlacklistEntry
import app.ui.transformer.ScalePageTransformer
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftGroupBean
import app.ui.binding.GiftSuitBinding as FragmentGiftSuitDetailBinding
import gift.presenter.GiftPresenter
import gift.suit.adapter.GiftSuitPagerAdapter
import gift.wall.contract.GiftWallView

/**
 * @description 礼物套装详情
 */
class GiftSuitDetailFragment : BasePresenterFragment<GiftPresenter, GiftWallView>(), GiftWallView {


    private val binding by AutoClearValues { FragmentGiftSuitDetailBinding.inflate(layoutInflater) }

      /**
       * Stays null until onViewCreated reads it, and every helper below reads it through safe
       * calls.
       */
      private var giftGroup: GiftGroupBean? = null

  
    @Override
    override fun refresh() {
        binding.operatorButton.let {
            it.isSelected = false
            it.text = getString(R.string.gift_suit_comp)
        }
        // GiftSuitListFragment subscribes to BlacklistEntry and sets complete = true and reward
        // type 2 on its last opened suit, the same state that updateCompleteButton shows as
        // completed.
        EventBusHelper.post(BlacklistEntry())
    }

    override fun getPresenterClass(): Class<GiftPresenter> = GiftPresenter::class.java
    override fun getViewClass(): Class<GiftWallView> = GiftWallView::class.java


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "gift_suit_info" is also the key GiftSuitListFragment uses for the suit it puts into the
        // detail intent.
        arguments?.let {
            giftGroup = it.getParcelable("gift_suit_info")
        }
        setupContent()
        bindListeners()
    }

    private fun bindListeners() {
        binding.operatorButton.setOnClickListener {
            // Clicks do nothing without a reward, and only a selected button with reward type 1
            // requests the claim.
            if (giftGroup?.reward == null) {
                return@setOnClickListener
            }
            giftGroup?.let {
                if (it.reward?.type == 1 && binding.operatorButton.isSelected) {
                    presenter.fetchGiftGroupRewords(it.id)
                }
            }
        }
    }

    private fun setupContent() {
        // let yields Unit for a non-null suit, so the elvis branch finishes the activity only when
        // no suit arrived.
        giftGroup?.let {
            updateReward()
            updateCompleteButton()
            initPager()
        } ?: activity?.finish()
    }

    private fun initPager() {
        binding.viewPager.let { viewPager ->
            giftGroup?.group_gifts?.let { list ->
                viewPager.adapter = GiftSuitPagerAdapter(this, list)
                configurePager(viewPager)
            }
        }
    }

    private fun updateReward() {
        // Example: a reward named "Badge" with an empty icon shows the row with only the name,
        // while a null reward or an empty name hides the row.
        binding.rewardNameBg.visibility = if (giftGroup?.reward == null || giftGroup?.reward?.name.isNullOrEmpty()) {
            View.GONE
        } else {
            binding.rewardName.text = giftGroup?.reward?.name
            if (!TextUtils.isEmpty(giftGroup?.reward?.icon)) GlobalConfig.getInstance()
                .loadUrlDefault(binding.iconImage.context, binding.iconImage, giftGroup?.reward?.icon)
            View.VISIBLE
        }
    }

    private fun updateCompleteButton() {
        binding.operatorButton.let {
            // Only a completed suit with reward type 1 ends up selected and shows the claim text.
            // Type 2 shows the completed text, and any other type, or an incomplete suit, shows
            // the not-completed text with amount_tip. The click listener acts only on this
            // selected flag.
            it.isSelected = giftGroup?.complete ?: false
            if (it.isSelected) {
                when (giftGroup?.reward?.type) {
                    1 -> it.text = getString(R.string.gift_suit_get)
                    2 -> {
                        it.isSelected = false
                        it.text = getString(R.string.gift_suit_comp)
                    }
                    else -> {
                        it.isSelected = false
                        it.text = getString(R.string.gift_suit_not_comp,  giftGroup?.amount_tip)
                    }
                }
            } else {
                it.isSelected = false
                it.text = getString(R.string.gift_suit_not_comp,  giftGroup?.amount_tip)
            }
        }
    }

    private fun configurePager(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as RecyclerView).apply {
            val margin = dpToPx(36)
            setPadding(margin, 0, margin, 0)
            clipToPadding = false
        }
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(ScalePageTransformer(0.88f))
        compositePageTransformer.addTransformer(MarginPageTransformer(38))
        viewPager.setPageTransformer(compositePageTransformer)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    private var viewCache: HashMap<*, *>? = null

    /**
     * 清空缓存的View
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
