/*
 * Retrofit endpoints on one path for voice room background images. GET lists them and DELETE
 * removes by the given query parameters, each emitting a wrapped response through RxJava.
 */
package app.remote.api;

import cn.etouch.retrofit.response.HttpResponse;
import cn.seltarel.venus.bean.LantaRenBgBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

public interface RoomBackgroundApi {

    @retrofit2.http.GET("api/auth/voice/rooms/images")
    io.reactivex.Observable<HttpResponse<List<LantaRenBgBean>>> fetchRoomBackgrounds(@QueryMap Map<String, Object> param);

    @retrofit2.http.DELETE("api/auth/voice/rooms/images")
    io.reactivex.Observable<HttpResponse<Boolean>> removeRoomBackground(@QueryMap Map<String, Object> param);


}
