/*
 * Builds the home feed by hand. HomePresenter fetches the page when the view is created and
 * returns it through showHomePage, which clears the container and adds a titled column of text
 * rows for each known section, in the server's order. A failed result or a missing view leaves the
 * screen as it is, and the presenter is cleared when the view is destroyed.
 */
package app.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.fragment.BaseFragment
import app.home.presenter.HomePresenter
import app.home.view.HomeView
import app.room.navigation.RoomNavigator
import app.route.DeepLinkRouter
import app.route.RouteNavigator
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.home.HomePageBean

/**
 * The Home tab's main page (ServerListFragment's mode 0): the home feed from HomePresenter, one section
 * for each entry of recommend_sort (recommended users, stars and rooms), each row opening what it names.
 */
class HomeFragment : BaseFragment(), HomeView {

    private val presenter = HomePresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getHomeData()
    }

    override fun onDestroyView() {
        presenter.clear()
        super.onDestroyView()
    }

    override fun showHomePage(result: Result<HomePageBean>) {
        val page = result.getOrNull() ?: return
        val container = view?.findViewById<LinearLayout>(R.id.home_feed_container) ?: return
        container.removeAllViews()
        // Without recommend_sort the order is users, stars, rooms. Unknown names in the list add
        // nothing, and a repeated name adds its section again.
        val order = page.recommend_sort ?: listOf("user_recommend", "qchat_recommend", "room_recommend")
        for (section in order) {
            when (section) {
                "user_recommend" -> addSection(container, R.string.home_feed_users,
                        page.user_recommend.orEmpty().map { it.nick_name to { RouteNavigator.openUserInfo(it.uid) } })
                "qchat_recommend" -> addSection(container, R.string.home_feed_stars,
                        page.qchat_recommend.orEmpty().map {
                            it.name to { RoomNavigator.openNotAddStar(it.server_id, it.icon, it.name) }
                        })
                "room_recommend" -> addSection(container, R.string.home_feed_rooms,
                        page.room_recommend.orEmpty().map {
                            // The room id goes into the live-room deep link's query; for example,
                            // room 42 becomes room_id=42.
                            it.room_name to { DeepLinkRouter.handleUrl("venus://voice/room/live?room_id=${it.room_id}", null) }
                        })
            }
        }
    }

    /** A title and one clickable row per item; nothing for an empty section. */
    private fun addSection(container: LinearLayout, title: Int, rows: List<Pair<String?, () -> Unit>>) {
        if (rows.isEmpty()) return
        container.addView(TextView(context).apply { setText(title) })
        for ((text, open) in rows) {
            container.addView(TextView(context).apply {
                // A null name gives a blank row that still opens its target when tapped.
                this.text = text
                setOnClickListener { open() }
            })
        }
    }
}
