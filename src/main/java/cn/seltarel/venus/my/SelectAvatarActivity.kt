/*
 * Loads a list of avatar URLs, lets the user pick one from a paged grid and saves it as the
 * profile avatar. loadAvatars fetches the list, and on success setupPager builds AvatarPageAdapter
 * and a sliding page indicator. Each page holds a three-column AvatarGridAdapter of up to nine
 * avatars, and every grid reads the current choice from one shared AvatarSelection. The confirm
 * button stays invisible until something is selected. Confirming sends the URL to the server,
 * stores the returned user info, posts an event and closes the screen.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.lifecycle.bind.LifecycleBinder
import app.util.JSONObjectBuilder
import app.core.common.ViewUtils
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.toast.ToastUtils
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.room.data.GiftBanner
import app.chat.helper.createTipParams
import app.chat.helper.getSmallThumbnailUrl
import app.mine.provider.UserInfoApi
import app.image.GlobalConfig
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.UserInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * The ARouter path lets other screens open this activity by path string.
 */
@Route(path = "/setting/select_avatar")
class SelectAvatarActivity : BaseActivity() {

    /**
     * Assigned only in setupPager, after the avatar list has arrived.
     */
    private lateinit var avatarPageAdapter: AvatarPageAdapter
    /**
     * Avatars per page, filling a three-by-three grid.
     */
    private val pageSize = 9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_avatar)
        findViewById<View>(R.id.backIv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "选择头像"
        findViewById<TextView>(R.id.tvSetAvatar).setOnClickListener {
            avatarPageAdapter?.let {
                val avatar = it.getSelectedAvatar()
                // An empty string means nothing is chosen, because AvatarSelection starts with "".
                if (avatar.isEmpty()) {
                    ToastUtils.showToast(mActivity, "请先选择头像")
                    return@setOnClickListener
                }
                uploadAvatar(avatar)
            }
        }
        loadAvatars()
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the screen does
        // not shift when it appears.
        setConfirmVisible(false)
    }

    private fun loadAvatars() {
        val params = RequestParams().create(mActivity)
        val binder = LifecycleBinder(mActivity, this)
        binder.bind(
            ApiClient.getInstance().request(
                ApiUrls.avatarList,
                params,
                TypedRequest(MutableList::class.java, String::class.java) as TypedRequest<MutableList<String>?>
            ),
            object : ResultCallback2<MutableList<String>?>() {
                override fun onSuccess(data: MutableList<String>?) {
                    // A null list leaves the pager empty and shows no message.
                    data?.let { setupPager(it) }
                }

                override fun onError(apiException: ApiException?) {
                    ToastUtils.showToast(mActivity, "获取头像失败：${apiException?.message}")
                }
            }
        )
    }

    private fun setupPager(avatars: List<String>) {
        // 设置viewPager
        avatarPageAdapter = AvatarPageAdapter(avatars)
        findViewById<ViewPager>(R.id.view_pager).adapter = avatarPageAdapter
        // 设置indicator背景
        ViewUtils.setRoundBackground(
            findViewById<LinearLayout>(R.id.indicatorGroup), 5F,
            ContextCompat.getColor(mActivity, R.color.def_gray)
        )
        // 总页数
        val pageSize = calcPageCount(avatars.size)
        // indicatorGroup的总长度
        val groupWidth = mActivity.resources.getDimensionPixelSize(R.dimen.dimen_116px)
        val indicatorHeight = mActivity.resources.getDimensionPixelSize(R.dimen.dimen_14px)
        // The thumb takes an equal share of the track; if the group width were 116 px with 3
        // pages, each thumb is about 38.67 px, cut to 38 when laid out. The zero check avoids
        // dividing by zero when the list is empty.
        val indicatorWidth = if (pageSize > 0) 1F * groupWidth / pageSize else 0F

        val indicator = View(mActivity)
        findViewById<LinearLayout>(R.id.indicatorGroup).addView(
            indicator,
            ViewGroup.LayoutParams(
                indicatorWidth.toInt(),
                indicatorHeight
            )
        )
        ViewUtils.setRoundBackground(
            indicator, 5F,
            ContextCompat.getColor(mActivity, R.color.def_white)
        )
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val group = findViewById<LinearLayout>(R.id.indicatorGroup)
                // The thumb is moved by left padding on its group; at position 1 with offset 0.5
                // and width 38.67, padding is 58 px, halfway between the second and third slots.
                group.setPadding((position * indicatorWidth + positionOffset * indicatorWidth).toInt(), 0, 0, 0)
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    private fun uploadAvatar(avatar: String) {
        val build = JSONObjectBuilder.build()
        build.put("avatar", avatar)
        // The request body is a JSON object whose only key is "avatar".
        val json = build.create().toString()

        // 调用接口更换头像
        val api = UserInfoApi(mActivity)
        api.requestUserInfo(json, object : ResultCallback2<UserInfoBean>() {
            override fun onError(apiException: ApiException?) {
                ToastUtils.showToast(mActivity, "头像设置失败 ${apiException?.message}")
            }

            override fun onSuccess(data: UserInfoBean?) {
                // A null result is dropped silently and the screen stays open.
                if (data == null) return
                ToastUtils.showToast(mActivity, "头像设置成功")
                AccountManager.setUserInfo(data.base)
                EventBus.getDefault().post(GiftBanner())
                finish()
            }
        })
    }

    /**
     * Ceiling division: 20 items give 2 full pages plus a remainder, so 3; 18 give 2; 0 give 0.
     */
    private fun calcPageCount(size: Int): Int {
        var pageSize = size / this.pageSize
        if (size % this.pageSize != 0) {
            pageSize++
        }
        return pageSize
    }

    private fun setConfirmVisible(visible: Boolean) {
        findViewById<TextView>(R.id.tvSetAvatar).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Serves as the pager adapter and as the click listener for every page's grid, so all clicks
     * reach the same selection.
     */
    inner class AvatarPageAdapter(private val datas: List<String>) :
        PagerAdapter(),
        BaseQuickAdapter.OnItemClickListener {

        /**
         * Inflated pages are cached by position; destroyItem only detaches them, so a revisited
         * page reuses its grid.
         */
        private val views = SparseArray<View>()
        /**
         * One selection shared by all pages, so only one avatar can be chosen across the whole
         * pager.
         */
        private val selection = AvatarSelection()

        fun getSelectedAvatar(): String {
            return selection.selected
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.getItem(position)
            // Clicking the avatar that is already chosen skips the refresh.
            if (item is String && !selection.isSelected(item)) {
                selection.select(item, adapter)
            }
            setConfirmVisible(selection.selected.isNotEmpty())
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return calcPageCount(datas.size)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var itemView = views.get(position)
            if (itemView == null) {
                // For page 2 of 20 avatars, start is 18 and end 27, clamped to 20, giving two
                // avatars.
                val start = position * pageSize
                var end = start + pageSize
                if (end > datas.size) {
                    end = datas.size
                }
                val avatars = datas.subList(start, end)

                itemView = LayoutInflater.from(container.context).inflate(R.layout.fragment_avatar_grid, container, false)
                // 计算列表的左右内边距
                val span = 3
                val itemSpacing = container.context.resources.getDimensionPixelSize(R.dimen.dimen_44px)
                val screenWidth = container.context.resources.displayMetrics.widthPixels
                // Horizontal padding on each side is one eighth of the screen width minus three
                // item spacings.
                val writeWidth = screenWidth - itemSpacing * 3
                // If the screen is 1080 px and the spacing 44 px, the padding is (1080 − 132) / 8
                // = 118.5, applied as 118.
                val itemWidth = writeWidth * 1F / 8
                val itemHeight = resources.getDimensionPixelOffset(R.dimen.dimen_116px)
                // 设置adapter
                val gridAdapter = AvatarGridAdapter(avatars) { selection.selected }
                // With no item animator, notifyDataSetChanged redraws the highlight without
                // running change animations.
                itemView.findViewById<RecyclerView>(R.id.recyclerview).itemAnimator = null
                itemView.findViewById<RecyclerView>(R.id.recyclerview).setPadding(itemWidth.toInt(), 0, itemWidth.toInt(), 0)
                itemView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
                    GridLayoutManager(itemView.findViewById<RecyclerView>(R.id.recyclerview).context, span)
                itemView.findViewById<RecyclerView>(R.id.recyclerview).adapter = gridAdapter
                gridAdapter.onItemClickListener = this
                // -1 is the value of MATCH_PARENT; the height fits exactly three rows.
                ViewUtils.setSize(itemView.findViewById<RecyclerView>(R.id.recyclerview), -1, itemHeight * 3)
                views.put(position, itemView)
            }
            // The cached view was removed by destroyItem, so it has no parent when added again.
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * With a null provider nothing is highlighted, since the compared value is then null and an
     * item is only null-equal if it is null itself.
     */
    class AvatarGridAdapter(avatars: List<String>, private val selectedProvider: (() -> String)?) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.adap_select_avatar, avatars) {

        override fun convert(helper: BaseViewHolder, item: String?) {

            // The chosen cell gets a white bordered background and its check mark; every other
            // cell is reset, since rows are recycled.
            if (TextUtils.equals(selectedProvider?.invoke(), item)) {
                helper.setBackgroundRes(R.id.layoutContainer, R.drawable.bg_border_white_rect)
                helper.setGone(R.id.selectedIv, true)
            } else {
                helper.setBackgroundRes(R.id.layoutContainer, R.drawable.transparent)
                helper.setGone(R.id.selectedIv, false)
            }
            val avatarIv = helper.getView<NetImageView>(R.id.iv_avatar)
            GlobalConfig.getInstance().loadUrlWithOptions(mContext, avatarIv, item.getSmallThumbnailUrl(), createTipParams())
        }
    }

    /**
     * Holds the chosen URL together with the grid adapter that shows it, so a later choice can
     * clear the old highlight.
     */
    class AvatarSelection {

        var selected: String = ""
            private set

        private var adapter: BaseQuickAdapter<*, *>? = null

        /**
         * Null or empty input never counts as selected.
         */
        fun isSelected(item: String?): Boolean {
            if (item == null || item.isEmpty()) {
                return false
            }
            return TextUtils.equals(selected, item)
        }

        fun select(newSelect: String, newAdapter: BaseQuickAdapter<*, *>?) {
            // The old adapter is refreshed after the value changes, so it redraws without its
            // highlight; then the new one is refreshed to show it. Choosing on page 2 after page 1
            // redraws both grids.
            selected = newSelect
            adapter?.notifyDataSetChanged()
            adapter = newAdapter
            adapter?.notifyDataSetChanged()
        }
    }
}
