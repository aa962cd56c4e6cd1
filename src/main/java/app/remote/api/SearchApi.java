/*
 * Retrofit GET endpoint for a search overview that sends the map entries as query parameters and
 * emits the wrapped SearchResult through RxJava.
 */
package app.remote.api;

import cn.etouch.retrofit.response.HttpResponse;
import cn.seltarel.venus.bean.room.SearchResult;

import java.util.Map;

import retrofit2.http.QueryMap;

public interface SearchApi {


    /**
     * 查询
     */
    @retrofit2.http.GET("api/auth/search/overview")
    io.reactivex.Observable<HttpResponse<SearchResult>> searchOverview(@QueryMap Map<String, Object> body);

}
