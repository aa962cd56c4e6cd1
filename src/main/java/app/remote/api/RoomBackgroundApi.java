package app.remote.api;

import cn.etouch.retrofit.response.HttpResponse;
import cn.seltarel.venus.bean.LantaRenBgBean;

import java.util.List;
import java.util.Map;

import s.z.s_2;

public interface RoomBackgroundApi {

    @s.z.f_2("api/auth/voice/rooms/images")
    i.a.i_2<HttpResponse<List<LantaRenBgBean>>> fetchRoomBackgrounds(@s_2 Map<String, Object> param);

    /**
     * Shares its path with fetchRoomBackgrounds; the two calls differ only by their method
     * annotation.
     */
    @s.z.b("api/auth/voice/rooms/images")
    i.a.i_2<HttpResponse<Boolean>> removeRoomBackground(@s_2 Map<String, Object> param);


}
