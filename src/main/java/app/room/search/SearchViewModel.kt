/*
 * Holds the search result, keyword and type as LiveData, shared by fragments that obtain it from
 * their activity.
 */
package app.room.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.seltarel.venus.bean.room.SearchResult

class SearchViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<SearchResult>()

    val keywordLiveData = MutableLiveData<String>()

    val typeLiveData = MutableLiveData<Int>()
}
