/*
 * Holds one observable GameEffectBean that components sharing this ViewModel can set and observe.
 */
package g.c.f.x.o.p.room.model

import cn.seltarel.venus.bean.GameEffectBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class GameEffectViewModel : ViewModel() {
    val gameEffect = MutableLiveData<GameEffectBean>()
}
