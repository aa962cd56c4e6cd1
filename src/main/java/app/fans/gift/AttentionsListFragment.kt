/*
 * Shows the accounts in the "my follows" list by reusing the shared fans list. It changes the list
 * type sent to the presenter and swaps the empty-state prompt. It also sets every loaded entry's
 * relation to 2 before the base class renders it, then replaces the title with a follows count.
 */
package app.fans.gift

import app.route.DeepLinkRouter
import app.ui.StatusView
import app.widget.EmptyStateView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean
import cn.seltarel.venus.view.EmptyView

open class AttentionsListFragment: FansListBaseFragment() {
    /**
     * Read by the base class's loadData on every request, so this override alone makes the same
     * presenter path fetch the ATTENTIONS list.
     */
    override val listType: String
        get() = "ATTENTIONS"

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView(requireContext(), getString(R.string.attentions_empty_prKey), R.mipmap.ic_no_result).apply {
            this.emptyView.apply {
                this.setButtonVisibility(true)
                this.setButtonText(getString(R.string.checkout))
                setOnClickListener(AttentionsEmptyListener())
            }
        }
    }

    class AttentionsEmptyListener : EmptyView.OnButtonClickListener {

        override fun onEmptyIconClick() {
        }

        override fun onButtonClick() {
            DeepLinkRouter.handleUrl("sample://main/tab?index=1", null)
        }
    }

    override fun showFans(result: BasePageBean<FansBean>?, isFirstPage: Boolean, hasMore: Boolean) {
        result?.content?.let { list ->
            list.forEach {
                // Runs before super.showFans so the adapter binds the overwritten value; with
                // relation 2, each row's follow button takes the base class's confirm-first branch
                // (relation > 0).
                it.relation = 2
            }
        }
        super.showFans(result, isFirstPage, hasMore)
        // Runs after super.showFans, so this title replaces the fans title the base class just
        // set.
        result?.content?.let {
            val title = "我的关注（${it.size}人）"
            updateTitle(title, it.size)
        }
    }
}
