/*
 * Shows and edits a star's privacy settings. onCreate reads star_id, sets up the title bar and
 * asks PrivacyPresenter for the privacy list. onIdentifyDetail builds a category list that does
 * not scroll. A tap on an item's switch rewrites the statuses of all items in that item's group
 * and enables save. Saving flattens every category item into AuthsBean entries, puts them in
 * privacys and sends them with server_id through putUpdateStar; onStarInfo then disables save
 * again.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.AuthsBean
import cn.seltarel.venus.bean.Category
import cn.seltarel.venus.bean.CategoryItem
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.QChatStarUpdateBody
import cn.seltarel.venus.qchat.adapter.StarPermissionsItemAdapter
import cn.seltarel.venus.qchat.adapter.StarPermissionsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.ActivityUtils
import app.star.presenter.PrivacyPresenter
import app.chat.callback.IdentifyStarCallback
import app.chat.helper.showToast
import app.ui.binding.PermissionsBinding

/**
 * qchat隐私
 */
@Route(path = "/main/STAR_PRIVACY")
class QChatStarPrivacyActivity : MVPBaseActivity<PrivacyPresenter, IdentifyStarCallback>(),
    IdentifyStarCallback, View.OnClickListener {
    /**
     * Inflated lazily; setContentView in onCreate forces it first, so every later access gets the
     * same views.
     */
    private val binding: PermissionsBinding by lazy {
        PermissionsBinding.inflate(layoutInflater)
    }
    /**
     * Stays 0L when the intent lacks star_id; it is both the load key and the server_id on save.
     */
    private var starId: Long = 0L

    /**
     * Stays null until a non-empty category list arrives, so a save before that sends no privacys.
     */
    private var listAdapter: StarPermissionsListAdapter? = null

    /**
     * A reused buffer, cleared before each save so entries from earlier saves don't carry over.
     */
    private val auths = mutableListOf<AuthsBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        starId = intent.getLongExtra("star_id", 0L)
        initTitleBar()
        loadPrivacy()
    }

    override fun getPresenterClass(): Class<PrivacyPresenter> =
        PrivacyPresenter::class.java

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getViewClass(): Class<IdentifyStarCallback> =
        IdentifyStarCallback::class.java

    override fun shouldAddStatusBarPlaceholder(): Boolean = false

    /** (code, true) when the call failed; ("", false) when it is done. */
    override fun notifyLoadState(errorMessage: String, isLoading: Boolean) {
        // Any failure shows the generic load-failure string; errorMessage is not shown.
        if (isLoading) {
            showToast(getString(R.string.parse_load_failure))
        }
    }

    override fun onIdentifyDetail(bean: QChatIdentifyDetailInfoBean) {
        // A null bean, null categories or an empty list leaves the RecyclerView without an
        // adapter.
        bean?.categorys?.let {
            if (it.isEmpty()) {
                return
            }
            // Scrolling is refused in both directions, so the RecyclerView itself never scrolls.
            binding.permissionsRv.layoutManager = object :
                LinearLayoutManager(this@QChatStarPrivacyActivity, VERTICAL, false) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }
            listAdapter = StarPermissionsListAdapter(it, "privacy")
            binding.permissionsRv.adapter = listAdapter
            // The handler acts only when the reporting adapter is a StarPermissionsItemAdapter.
            listAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (adapter is StarPermissionsItemAdapter) {
                    when (view.id) {
                        R.id.rb_moduleSet -> {
                            // Only the tapped item is opened; every other item is closed
                            adapter.data.forEachIndexed { index, any ->
                                any as CategoryItem
                                // Example: statuses [OPEN, CLOSE, CLOSE] with a tap at position 2
                                // become [CLOSE, CLOSE, OPEN]. A tapped item whose status is
                                // neither OPEN nor CLOSE keeps its status.
                                if (index == position) {
                                    when (any.status) {
                                        "OPEN" -> {
                                            any.status = "OPEN"
                                        }
                                        "CLOSE" -> {
                                            any.status = "OPEN"
                                        }
                                    }
                                } else {
                                    any.status = "CLOSE"
                                }
                            }
                            // The whole item adapter is refreshed because one tap can change the
                            // status of every row in it, not just the tapped one.
                            adapter.notifyDataSetChanged()
                            setRightTitleEnabled(true)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            //返回
            R.id.btn_back -> {
                finish()
            }
            //保存
            R.id.tv_right_title -> {
                val bean = QChatStarUpdateBody()
                // With no adapter or an empty list, privacys is left unset and only server_id is
                // sent.
                listAdapter?.data?.apply {
                    if (this.size > 0) {
                        auths.clear()
                        this.forEach {
                            // Assumes every row is a Category and every item is a CategoryItem;
                            // any other type throws ClassCastException.
                            it as Category
                            it.items?.apply {
                                if (this.size > 0) {
                                    this.forEach {
                                        it as CategoryItem
                                        // Example: categories with 2 and 1 items give 3 AuthsBean
                                        // in list order, each holding that item's status and type.
                                        auths.add(
                                            AuthsBean(
                                                it.status,
                                                it.type
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        bean.privacys = auths
                    }
                }
                // server_id is set whether or not privacys was filled.
                bean.server_id = starId
                presenter.putUpdateStar(bean)
            }
            else -> {
            }
        }
    }

    /** (code, true) when the call failed; ("", false) when it is done. */
    override fun notifyResult(errorMessage: String, isError: Boolean) {
        // Every reported error shows the same load-failure string, whatever errorMessage holds.
        if (isError) {
            showToast(getString(R.string.parse_load_failure))
        }
    }

    private fun loadPrivacy() {
        presenter.getPrivacyList(starId)
    }

    private fun initTitleBar() {
        // The status-bar spacer takes the real status bar height; if the view has no layout
        // params, it is left unchanged.
        binding.includeTitleBar.statusBarView.layoutParams?.let {
            it.height = ActivityUtils.getStatusBarHeight(this)
        }
        binding.includeTitleBar.titleView.text = getString(R.string.parse_privacy)
        binding.includeTitleBar.titleView.setTextColor(ContextCompat.getColor(this, R.color.clr_white_FFFFFF))
        binding.includeTitleBar.rightTitleView.visibility = View.VISIBLE
        binding.includeTitleBar.rightTitleView.text = getString(R.string.parse_save)
        // Save stays disabled until a switch is tapped.
        setRightTitleEnabled(false)
        binding.includeTitleBar.rightTitleView.setOnClickListener(this)
        binding.includeTitleBar.backButton.setOnClickListener(this)
    }

    /**
     * Once the presenter reports the star info, save is disabled until the next change.
     */
    override fun onStarInfo(bean: QChatStarInfoBean) {
        bean?.apply {
            showToast("")
            setRightTitleEnabled(false)
        }
    }

    /**
     * Unlike the permissions screen, the enabled colour here is blue; disabled is dark grey and
     * cannot be clicked.
     */
    private fun setRightTitleEnabled(enable: Boolean) {
        binding.includeTitleBar.rightTitleView.setTextColor(
            if (enable) {
                ContextCompat.getColor(this, R.color.clr_blue_1E87F0)
            } else {
                ContextCompat.getColor(this, R.color.clr_dark_gray_33)
            }
        )
        binding.includeTitleBar.rightTitleView.isEnabled = enable
    }
}
