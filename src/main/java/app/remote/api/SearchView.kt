package app.remote.api

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.room.SearchResult

/**
 * Receives search results and stored history from SearchPresenter.
 */
interface SearchView : LifecycleSource<h.s.a.d.a> {
    fun showResult(result: Result<SearchResult>)
    fun showHistory(result: List<String>)
}
