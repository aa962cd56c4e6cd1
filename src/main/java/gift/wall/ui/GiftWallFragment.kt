/*
 * Shows one user's gift wall, with a header holding the avatar, the nickname and a collected/total
 * counter above three tabs for gifts, gift suites and lucky gifts. After the view is created it
 * registers with EventBus and runs initViews, which reads the uid and is_myself arguments and
 * requests the wall from the server. bindData then fills the header and builds the pager from the
 * lists in the response. The counter text set there is later parsed and incremented by
 * onUpdateGiftWallEvent, which also posts the new count. A failed or empty response shows the
 * error view, whose retry runs initViews again.
 */
package gift.wall.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.autoclear.autoClearValue
import app.chat.helper.bindTitleIndicator
import app.chat.helper.createTipParams
import app.chat.helper.dpToPx
import app.chat.helper.getSmallThumbnailUrl
import app.fragment.BaseFragment
import app.gift.view.GiftListFragment
import app.image.GlobalConfig
import app.lifecycle.bind.LifecycleBinder
import app.pager.FragmentPagerItemAdapter as PagerItemAdapter
import app.pager.FragmentPagerItems.Creator as PagerItemsCreator
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.room.data.GiftSelection
import app.room.data.RoomSeatLimit
import app.route.RouteNavigator
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftWallBean
import app.ui.binding.GiftWallBinding as LayoutFragmentGiftWallBinding
import cn.seltarel.venus.view.EmptyView
import gift.ui.GiftListFragment as LuckyGiftListFragment
import gift.suit.ui.GiftSuitListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物墙Fragment
 */
class GiftWallFragment : BaseFragment() {
    /**
     * Inflated on first access from layoutInflater; onCreateView returns its root, so every view
     * lookup in this class goes through it.
     */
    private val mBinding: LayoutFragmentGiftWallBinding by autoClearValue {
        LayoutFragmentGiftWallBinding.inflate(layoutInflater)
    }

    /**
     * Target user for the wall request and for each tab's arguments; taken from the "uid"
     * argument, and 0 when that argument is absent.
     */
    private var uid = 0L
    /**
     * Last successful response, assigned after bindData has already used it.
     */
    private var giftWall: GiftWallBean? = null
    private var activity: AppCompatActivity? = null

    // 视图由 mBinding 创建，不使用布局 id
    override fun getLayoutId(): Int = 0

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; any other Activity makes this cast throw
        // ClassCastException.
        activity = context as AppCompatActivity

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated, so a view recreated from the back stack can
        // register again without hitting EventBus's already-registered error.
        EventBus.getDefault().unregister(this)
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGiftWallEvent(event: GiftSelection?) {
        // Reacts only to selected events whose itemClass is not this fragment. The counter has the
        // form collected/total, so "12/50" becomes "13/50" and RoomSeatLimit(13) is posted.
        if (event != null && event.itemClass != GiftWallFragment::class.java && event.selected) {
            // The text stays blank until bindData sets tip_text, so selections made before the
            // wall loads are not counted; text that does not split into exactly two parts is left
            // alone.
            if (mBinding.giftWallNumTxt.text.isNotBlank()) {
                val text = mBinding.giftWallNumTxt.text.split("/")
                if (text.isNotEmpty() && text.size == 2) {
                    val currentCollectCount = Integer.parseInt(text[0]) + 1
                    val totalCount = text[1]
                    mBinding.giftWallNumTxt.text = "$currentCollectCount/$totalCount"
                    EventBus.getDefault().post(RoomSeatLimit(currentCollectCount))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are ignored because the layout comes from mBinding.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initViews()
    }

    private fun initViews() {
        val isMyself = arguments?.getBoolean("is_myself") ?: false
        // On someone else's wall this link stays visible, and ButtonClickListener opens the
        // signed-in user's own wall from it.
        mBinding.giftWallBookTxt.visibility = if (isMyself) View.GONE else View.VISIBLE
        mBinding.giftWallBookTxt.setOnClickListener(ButtonClickListener)
        mBinding.emptyView.setErrorText(getString(R.string.network_error))
        mBinding.emptyView.setErrorIcon(R.drawable.default_ic_no_network)
        // Retry reruns the whole setup, which shows the loader and sends the request again.
        mBinding.emptyView.setOnErrorCLickListener(object : EmptyView.OnErrorClickListener {
            override fun onClick() {
                initViews()
            }
        })

        mBinding.loadView.show()
        // getLong yields 0 when the argument is missing, and that 0 is then sent as target_uid.
        uid = arguments?.getLong("uid") ?: 0L
        loadGiftWall()
    }

    private fun loadGiftWall() {
        val builder = RequestParams.RequestParamsBuilder()
        builder.put("target_uid", uid)
        // target_uid is the only parameter put here; build takes the fragment's context.
        val params = builder.build(mContext)

        // The request is bound to this fragment through LifecycleBinder, and both callbacks write
        // to mBinding.
        LifecycleBinder.bindTo(this@GiftWallFragment, ApiClient.getInstance()
            .request(ApiUrls.USER_GIFT_WALL, params, TypedRequest(GiftWallBean::class.java))
            , object : ResultCallback2<GiftWallBean>() {
                override fun onSuccess(result: GiftWallBean) {
                    super.onSuccess(result)
                    // bindData runs before the empty check, so the header and tabs are built even
                    // when the error view ends up shown.
                    bindData(result)
                    giftWall = result
                    // Content counts as present when gift_groups is non-null, even if empty, or
                    // when gifts has items. With gifts empty, gift_groups null and lucky_gifts
                    // filled, the error view is shown.
                    if (result.gift_groups != null || !result.gifts.isNullOrEmpty()) {
                        mBinding.appBar.setVisibility(View.VISIBLE)
                        mBinding.loadView.hide()
                        mBinding.emptyView.hideEmpty()
                    } else {
                        mBinding.appBar.setVisibility(View.GONE)
                        mBinding.loadView.hide()
                        mBinding.emptyView.showError()
                    }
                }

                // Errors show the same view as an empty response, so its retry covers both cases.
                override fun onError(e: ApiException) {
                    super.onError(e)
                    mBinding.appBar.setVisibility(View.GONE)
                    mBinding.loadView.hide()
                    mBinding.emptyView.showError()
                }
            })
    }

    private fun bindData(result: GiftWallBean) {
        if (result.user_info != null) {
            GlobalConfig.getInstance().loadUrlWithOptions(context, mBinding.ivAvatar, getSmallThumbnailUrl(result.user_info.avatar),
                    createTipParams())
            mBinding.tvNick.text = result.user_info.nick_name
        }
        // onUpdateGiftWallEvent later parses this text as collected/total.
        if (result.tip_text != null) {
            mBinding.giftWallNumTxt.text = result.tip_text.text
        }

        val creator = PagerItemsCreator(mContext)
        // One Bundle instance is passed to all three tabs and gains a list key at each step, so
        // later tabs also see the earlier keys; a null list just leaves its key unset.
        val args = Bundle()
        args.putLong("uid", uid)
        args.putBoolean("is_myself", arguments?.getBoolean("is_myself") ?: false)
        val items = arrayListOf(
            this@GiftWallFragment.getString(R.string.gift),
            this@GiftWallFragment.getString(R.string.gift_suite),
            this@GiftWallFragment.getString(R.string.lucky_gift)
        )
        // The index fixes each tab (0 is gifts, 1 is gift suites, 2 is lucky gifts), matching the
        // order of the titles in items.
        for (i in items.indices) {
            if (i == 0) {
                if (result.gifts != null) {
                    args.putParcelableArrayList("gift_list", result.gifts)
                }
                creator.with(items[0], GiftListFragment::class.java, args)
            } else if (i == 1) {
                if (result.gift_groups != null) {
                    args.putParcelableArrayList("gift_suit", result.gift_groups)
                }
                creator.with(items[1], GiftSuitListFragment::class.java, args)
            } else if (i == 2) {
                if (result.lucky_gifts != null) {
                    args.putParcelableArrayList("lucky_gifts", result.lucky_gifts)
                }
                creator.with(items[2], LuckyGiftListFragment::class.java, args)
            }
        }

        // A new adapter is set on every successful load, and the pager goes back to the first tab.
        mBinding.viewPager.adapter = PagerItemAdapter(childFragmentManager, creator.create())
        mBinding.viewPager.currentItem = 0
        // The title indicator is bound only while a context is available, with the colors, 15f
        // text sizes and 21dp passed as given.
        context?.let {
            bindTitleIndicator(
                it, items, mBinding.viewPager, mBinding.magicIndicator,
                R.color.black_color, R.color.color_FFFF4E41, 15.0f, 15f, dpToPx(21), null
            )
        }
    }

    /**
     * Stateless singleton listener that opens the signed-in account's gift wall, not the uid
     * currently shown.
     */
    object ButtonClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RouteNavigator.openGiftWall(AccountManager.getUid())
        }
    }
}
