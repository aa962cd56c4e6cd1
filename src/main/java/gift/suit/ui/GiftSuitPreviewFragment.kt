/*
 * Displays a single gift from the "gift_suit_item_info" argument that GiftSuitPagerAdapter sets: a
 * cover image from bg_url, a small icon, the name and the price. A missing argument, or one that
 * is not a GiftItemBean, leaves the views as inflated.
 */
package gift.suit.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftItemBean
import app.ui.binding.SuitDetailBinding as FragmentGiftSuitPreviewBinding
import app.autoclear.AutoClearValues
import app.chat.helper.createZeroParams
import app.fragment.BaseFragment
import app.image.GlobalConfig

/**
 * @description  礼物预览
 */
class GiftSuitPreviewFragment : BaseFragment() {


    private val binding by AutoClearValues { FragmentGiftSuitPreviewBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindGift()
    }
    private fun bindGift() {
        arguments?.let {
            // Filled only when the argument casts to GiftItemBean; a Parcelable of another type
            // leaves it null.
            var giftInfo: GiftItemBean? = null
            (it.getParcelable<Parcelable>("gift_suit_item_info") as? GiftItemBean)?.let {
                giftInfo = it
            }
            giftInfo?.apply {
                loadImage(binding.coverImage, bg_url)
                loadImage(binding.smallIconImage, icon)
                binding.giftNameText.text = name
                // price is turned into a string first and then filled into the gift_price resource
                // format.
                binding.giftMoneyText.text = getString(R.string.gift_price, "$price")
            }
        }
    }

    private fun loadImage(view: RoundedImageView, url: String?) {
        // A null url skips loading, so that image view keeps whatever the layout gives it.
        url?.let {
            GlobalConfig.getInstance().loadUrlWithOptions(view.context, view, url, createZeroParams())
        }
    }


    /**
     * Returns 0, because the view comes from the binding in onCreateView instead.
     */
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
