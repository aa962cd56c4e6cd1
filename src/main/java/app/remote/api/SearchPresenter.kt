/*
 * Runs searches for a SearchView and keeps a search history stored in KvStore under the key
 * history as one comma-joined string. postSearchOverView records the text first, then forwards
 * loading, result and error callbacks from SearchModel to the view; clear cancels pending
 * requests.
 */
package app.remote.api

import app.lifecycle.holder.Clearable
import app.util.KvStore
import cn.seltarel.venus.bean.room.SearchResult
import app.network.ResponseCallback

class SearchPresenter(val mView: SearchView) : Clearable {

    private val mModel = SearchModel()

    private var history = arrayListOf<String>()

    /**
     * Moves a repeated term to the front instead of duplicating it and keeps at most 10 terms:
     * with 10 stored, the one at index 9 is dropped before inserting.
     */
    private fun addHistory(content: String) {
        if (history.contains(content)) {
            history.remove(content)
        }
        if (history.size > 9) {
            history.removeAt(9)
        }
        history.add(0, content)
        KvStore.putString("history", listToString(history))
    }

    private fun listToString(list: List<String>): String {
        val builder = StringBuilder()
        for (i in list.indices) {
            builder.append(list[i])
            builder.append(",")
        }
        // Joins with commas and drops the trailing one; an empty list gives an empty string.
        return if (list.isEmpty()) "" else builder.toString().substring(0, builder.toString().length - 1)
    }


    override fun clear() {
        mModel.cancel()
    }

    fun clearHistory() {
        history = arrayListOf()
        KvStore.remove("history")
    }

    fun getHistory() {
        val tempHistory = KvStore.getString("history") ?: ""
        // The view is updated only when something is stored; blank storage leaves it untouched.
        if (tempHistory.isNotBlank()) {
            history.clear()
            history.addAll(tempHistory.split(","))
            history.reversed()
            mView.showHistory(history)
        }

    }

    fun postSearchOverView(content: String) {
        addHistory(content)
        mModel.search(content, object : ResponseCallback<SearchResult>() {
            override fun onSuccess(response: SearchResult) {
                mView.showResult(Result.success(response))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showResult(Result.failure(e))
            }

            override fun onStart() {
                mView.showLoading()
            }

            override fun onComplete() {
                mView.hideLoading()
            }
        })
    }

}
