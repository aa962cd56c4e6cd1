/*
 * Shows the members of one server, from the star_id extra, as swipeable tabs with one tab per
 * server role. onCreate sets up the title bar and pager first, then asks the NIM role service for
 * the server's roles. Only a successful response reaches setupTabs, which turns each role into a
 * StarUserListFragment page and binds the title indicator to the pager. The roles, tabTitles and
 * indicators fields carry state from the callback into setupTabs.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.chat.helper.getAppColor
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.qchat.share.StarUserListFragment
import app.ui.binding.TabPagerBinding3 as ActivityStarUserListBinding
import app.stats.EventSender
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.view.indicator.CommonTitleIndicator
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.model.QChatServerRole
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult
import org.json.JSONObject

@Route(path = "/main/STAR_USER_LIST")
class StarUserListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only by a successful roles response and null until then, which makes setupTabs return
     * without building anything.
     */
    private var roles: List<QChatServerRole>? =
        null

    /**
     * Server id from the star_id extra, 0 when the extra is missing; it is used for the roles
     * request and copied into every page's arguments.
     */
    private var starId: Long = 0L
    /**
     * Tab titles in pager order; bindTitleIndicator reads this list, so it must line up one-to-one
     * with the items added to itemCreator.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val indicators: MutableList<CommonTitleIndicator> by lazy {
        return@lazy ArrayList<CommonTitleIndicator>()
    }
    private lateinit var binding: ActivityStarUserListBinding

    override fun getTrackProperties(): JSONObject {
        return EventSender.buildContentJson(-20, 6)
    }

    /**
     * Only the title bar's back button is given this listener, and it closes the screen.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_back ->{
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStarUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0)
        setupViews()
        // Views are set up before the request, so the back button works while roles load; the
        // callback fills the pager later.
        loadRoles()
    }

    private fun loadRoles() {
        NIMClient.getService(QChatRoleService::class.java)
            .getServerRoles(QChatGetServerRolesParam(starId, 0, 100))
            .setCallback(object : RequestCallback<QChatGetServerRolesResult> {
                override fun onSuccess(result: QChatGetServerRolesResult) {
                    // Tabs are built only from a successful response. On failure a message is shown
                    // and the screen keeps an empty pager.
                    roles = result.roleList
                    setupTabs()
                }

                override fun onFailed(code: Int) {
                    Toast.makeText(applicationContext, "加载失败 ($code)", Toast.LENGTH_SHORT).show()
                }
                override fun onException(exception: Throwable) {
                    Toast.makeText(applicationContext, "加载失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun setupViews() {
        binding.includeTitleBar.run {
            backButton.setButtonType(3)
            titleView.setText(R.string.user_list)
            titleView.setTextSize(17f)
            titleView.setTextColor(getAppColor(R.color.color_white))
            backButton.setOnClickListener(this@StarUserListActivity)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
    }

    private fun setupTabs() {
        val itemCreator = FragmentPagerItems.Creator(this)
        val list = roles ?: return
        // Each role becomes one page whose arguments carry the server id, the role id, a role type
        // string and IS_USER_LIST set to true.
        list.forEachIndexed { index, role ->
            val listBundle = Bundle()
            listBundle.putLong("star_id", starId)
            listBundle.putLong("ROLE_ID", role.roleId)
            // A type value of 2 gives CUSTOM, and any other value gives EVERYONE.
            listBundle.putString("ROLE_TYPE", if (role.type.value == 2) "CUSTOM" else "EVERYONE")
            listBundle.putBoolean("IS_USER_LIST", true)
            val starUserListFragment = StarUserListFragment()
            starUserListFragment.arguments = listBundle
            // The first role's tab gets a fixed title instead of its role name, and later tabs use
            // role.name, so roles [A, B, C] give the titles fixed title, B, C.
            if (index == 0) {
                tabTitles.add("所有成员")
                itemCreator.with("所有成员", StarUserListFragment::class.java, listBundle)
            } else {
                tabTitles.add(role.name)
                itemCreator.with(role.name, StarUserListFragment::class.java, listBundle)
            }
        }
        // Binds the indicator to the same title list and pager, and collects the created title
        // views into indicators.
        bindTitleIndicator(
            this,
            tabTitles,
            binding.viewPager,
            binding.indicator,
            R.color.color_white,
            R.color.transparent_40p_white,
            16f,
            16f,
            dpToPx(21),
            indicators
        )
        binding.viewPager.adapter =
            FragmentPagerItemAdapter(supportFragmentManager, itemCreator.create())
        // Selects the first page again 500 ms after the adapter is set.
        binding.viewPager.postDelayed({ binding.viewPager.setCurrentItem(0) }, 500)
    }
}
