/*
 * A search screen in MVP style. The presenter loads saved keywords on create, runs searches and
 * clears history, and it answers through the SearchView callbacks showHistory and showResult. The
 * layout has three states, the history chips, the results pager and the empty view, and
 * showHistory, showSearchResults and showNoResult each leave exactly one of them visible. Results
 * and the current keyword are published to an activity-scoped SearchViewModel, and the pager is
 * built lazily on the first non-empty result.
 */
package cn.seltarel.venus.message.lantaren

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.seltarel.base.activity.MVPBaseActivity
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.toast.ToastUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.SearchResult
import app.ui.binding.SearchBinding as ActivityLantaRenSearchBinding
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.SimpleDialog
import cn.seltarel.venus.message.adapter.SearchHistoryAdapter
import app.room.search.RoomSearchListFragment
import app.room.search.SearchFragment
import app.room.search.SearchViewModel
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.chat.helper.showErrorToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexboxItemDecoration
import app.remote.api.SearchPresenter
import app.remote.api.SearchView

open class LantaRenSearchActivity :
    MVPBaseActivity<SearchPresenter, SearchView>(),
    SearchView,
    BaseQuickAdapter.OnItemChildClickListener {

    val historyAdapter by lazy { SearchHistoryAdapter() }

    /**
     * Assigned in onCreate before setupViews runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityLantaRenSearchBinding

    override fun getPresenterClass(): Class<SearchPresenter> = SearchPresenter::class.java

    override fun getViewClass(): Class<SearchView> = SearchView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityLantaRenSearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupViews()
        // Requested only after setupViews, because the showHistory callback writes into mBinding
        // and historyAdapter.
        presenter.getHistory()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    fun setupViews() {
        // These are the Flexbox row, wrap and flex-start values, so history chips flow left to
        // right and wrap onto new lines.
        val menuLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = 0
            flexWrap = 1
            alignItems = 0
            justifyContent = 0
        }

        mBinding.historyList.apply {
            layoutManager = menuLayoutManager
            addItemDecoration(
                FlexboxItemDecoration(this@LantaRenSearchActivity).apply {
                    setDrawable(
                        AppCompatResources.getDrawable(
                            this@LantaRenSearchActivity,
                            R.drawable.base_divider_h8
                        )
                    )
                }
            )
            adapter = historyAdapter
            // Tapping a chip fills the field and puts the cursor after its last character. It also
            // stores the keyword before searching, so the view model already holds the keyword
            // when the results arrive.
            historyAdapter.setOnItemClickListener { adapter, _, position ->
                val keyword = adapter.data[position] as String
                mBinding.searchEditText.editTextView.setText(keyword)
                mBinding.searchEditText.editTextView.setSelection(keyword.length)
                saveKeyword(keyword)
                presenter?.postSearchOverView(keyword)
            }
        }

        mBinding.searchEditText.editTextView.apply {
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed first, so "  cat " searches for "cat", and input made only of spaces
                    // shows the hint toast instead.
                    val keyword = mBinding.searchEditText.editTextContent.trim()
                    if (!keyword.isBlank()) {
                        mBinding.historyGroup.visibility = View.GONE
                        saveKeyword(keyword)
                        presenter?.postSearchOverView(keyword)
                    } else {
                        ToastUtils.showToast(getString(R.string.component_search_input_hint))
                    }
                    // True consumes the search action; any other action returns false and keeps
                    // the keyboard's default handling.
                    true
                } else false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(text: Editable?) {
                    mBinding.clearIv.isVisible = !text.isNullOrEmpty()
                }
            })
        }

        mBinding.clearIv.setOnClickListener {
            // Resets to the history state: the view model gets a null result and an empty keyword
            // before the field is emptied.
            postSearchResult(null)
            saveKeyword("")
            mBinding.searchEditText.setEditTextContent("")
            showHistory()
        }

        mBinding.cancelTv.setOnClickListener {
            finish()
        }

        mBinding.deleteIv.setOnClickListener {
            SimpleDialog(
                this@LantaRenSearchActivity,
                object : DefaultDialogCallback() {
                    override fun onClose() {
                        // Do nothing
                    }

                    // Hides the history group at once, without waiting for the presenter to finish
                    // clearing.
                    override fun onAction() {
                        presenter.clearHistory()
                        mBinding.historyGroup.visibility = View.GONE
                    }
                }
            ).apply {
                setTitleText(getString(R.string.message_search_relation))
                setMessageText(getString(R.string.message_search_delete_confirm))
                setMessageCentered(true)
                setConfirmText(getString(R.string.message_confirm))
                setCancellable(false)
                self()
            }
        }
    }

    /**
     * Open so subclasses can replace the empty state; it hides both groups before showing the
     * empty view.
     */
    open fun showNoResult() {
        mBinding.historyGroup.visibility = View.GONE
        mBinding.searchResultGroup.visibility = View.GONE
        mBinding.emptyView.showEmpty()
    }

    fun showHistory() {
        mBinding.historyGroup.visibility = View.VISIBLE
        mBinding.searchResultGroup.visibility = View.GONE
        mBinding.emptyView.hideEmpty()
    }

    fun showSearchResults() {
        mBinding.historyGroup.visibility = View.GONE
        mBinding.searchResultGroup.visibility = View.VISIBLE

        mBinding.emptyView.hideEmpty()

        // The result pages are only created once
        if (mBinding.viewPager.adapter == null) {
            // Titles and type names are read in parallel by index. Tab 0 gets SearchFragment with
            // no arguments, and every other tab gets a RoomSearchListFragment with the type name
            // at the same index. With three titles, typeNames[1] and typeNames[2] are used and
            // typeNames[0] is never read, so the type array needs at least as many entries as the
            // titles.
            val tabNames = resources.getStringArray(R.array.search_titles).toList()
            val tabTypeNames = resources.getStringArray(R.array.search_type_names)
            val creator = FragmentPagerItems.Creator(this)
            tabNames.forEachIndexed { index, name ->
                if (index == 0) {
                    creator.with(name, SearchFragment::class.java)
                } else {
                    creator.with(
                        name, RoomSearchListFragment::class.java,
                        bundleOf("type" to tabTypeNames[index])
                    )
                }
            }
            bindTitleIndicator(
                this@LantaRenSearchActivity,
                tabNames,
                mBinding.viewPager,
                mBinding.indicator,
                R.color.white,
                R.color.white_20,
                14f, 14f,
                dpToPx(16)
            )
            mBinding.viewPager.adapter = FragmentPagerItemAdapter(
                supportFragmentManager,
                creator.create()
            )
            // Registered once together with the pager, so each new type value in the view model
            // switches the pager to that tab index.
            ViewModelProvider(this)
                .get(SearchViewModel::class.java)
                .typeLiveData.observe(this) {
                    mBinding.viewPager.currentItem = it
                }
        }
    }

    /**
     * ViewModelProvider with this activity as owner returns the same SearchViewModel each time, so
     * this method, saveKeyword and the tab observer share one instance. Setting value directly
     * must happen on the main thread.
     */
    fun postSearchResult(result: SearchResult?) {
        ViewModelProvider(this)
            .get(SearchViewModel::class.java).resultLiveData.value = result
    }

    override fun showResult(result: Result<SearchResult>) {
        // On failure only an error toast appears; the visible state and the stored result stay as
        // they were.
        if (result.isFailure) {
            showErrorToast(result.exceptionOrNull())
            return
        }
        result.onSuccess {
            // Empty only when all three lists are null or empty, so no rooms, null qchats and one
            // user still shows results. A no-result search leaves the previous result in the view
            // model.
            if (it.rooms?.content.isNullOrEmpty() &&
                it.qchats?.content.isNullOrEmpty() &&
                it.users?.content.isNullOrEmpty()
            ) {
                showNoResult()
                return
            }
            // Posted before showSearchResults, so the view model already holds the new result when
            // the pager is first built.
            postSearchResult(it)
            mBinding.viewPager.setCurrentItem(0)
            showSearchResults()
        }
    }

    fun saveKeyword(keyword: String) {
        ViewModelProvider(this)
            .get(SearchViewModel::class.java).keywordLiveData.value = keyword
    }

    /**
     * Switches to the history state even for an empty list, then replaces the chip data.
     */
    override fun showHistory(history: List<String>) {
        showHistory()
        historyAdapter.setNewData(history)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
