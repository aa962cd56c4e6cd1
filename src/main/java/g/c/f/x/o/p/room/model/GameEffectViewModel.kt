package g.c.f.x.o.p.room.model

import cn.seltarel.venus.bean.GameEffectBean
import d.n.d0
import d.n.v

class GameEffectViewModel : d0() {
    /**
     * gameEffect is built with no initial argument.
     */
    val gameEffect = v<GameEffectBean>()
}
