package app.remote.api

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.room.SearchResult
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Receives search results and stored history from SearchPresenter.
 */
interface SearchView : LifecycleSource<ActivityEvent> {
    fun showResult(result: Result<SearchResult>)
    fun showHistory(result: List<String>)

    /** Around a search request; a screen without a loader leaves these empty. */
    fun showLoading() {}
    fun hideLoading() {}
}
