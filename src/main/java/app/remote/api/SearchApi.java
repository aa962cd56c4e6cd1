package app.remote.api;

import cn.etouch.retrofit.response.HttpResponse;
import cn.seltarel.venus.bean.room.SearchResult;

import java.util.Map;

import s.z.s_2;

/**
 * Search entry point; the caller builds the whole query map for searchOverview.
 */
public interface SearchApi {


    /**
     * 查询
     */
    @s.z.f_2("api/auth/search/overview")
    i.a.i_2<HttpResponse<SearchResult>> searchOverview(@s_2 Map<String, Object> body);

}
