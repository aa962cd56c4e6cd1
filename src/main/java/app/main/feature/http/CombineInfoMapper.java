package app.main.feature.http;

import app.base.net.RetrofitManager;
import app.net.ApiException;
import cn.etouch.retrofit.response.HttpResponse;
import cn.seltarel.venus.bean.LantaRenCombineInfo;
import io.reactivex.functions.Function;

/**
 * Unwraps the envelope of a room-opening answer. An error code is thrown as an ApiException that
 * keeps the envelope's data, so a caller can reach the room the server names there.
 */
public class CombineInfoMapper implements Function<HttpResponse<LantaRenCombineInfo>, LantaRenCombineInfo> {

    @Override
    public LantaRenCombineInfo apply(HttpResponse<LantaRenCombineInfo> response) {
        if (!String.valueOf(response.code).equals(RetrofitManager.getSuccessCode())) {
            throw new ApiException(response.code, response.message, response.data);
        }
        return response.data;
    }
}
