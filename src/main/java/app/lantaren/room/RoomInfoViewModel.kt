/*
 * ViewModel that holds the current room info as observable LiveData for screens to share.
 */
package app.lantaren.room

import cn.seltarel.venus.bean.LantaRenCombineInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class RoomInfoViewModel : ViewModel() {
    val roomInfo = MutableLiveData<LantaRenCombineInfo>()
}
