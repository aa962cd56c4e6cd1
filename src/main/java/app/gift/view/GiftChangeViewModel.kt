/*
 * Holds the latest ChangedInfo in LiveData so observers receive each change.
 */
package app.gift.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.seltarel.venus.bean.ChangedInfo

class GiftChangeViewModel : ViewModel() {
    val changedLiveData = MutableLiveData<ChangedInfo>()

    fun postChanged(info: ChangedInfo): LiveData<ChangedInfo> {
        // This assigns value directly instead of posting it, so the call must run on the main
        // thread.
        changedLiveData.value = info

        return changedLiveData
    }
}
