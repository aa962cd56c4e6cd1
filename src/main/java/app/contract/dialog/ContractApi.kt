package app.contract.dialog

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.ContractWalWrapper
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The contract endpoints ContractRepository calls: a user's contract info, a user's contract wall, and
 * operating on or answering a contract.
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface ContractApi {

    @POST("api/auth/contract/user")
    fun requestUserInfo(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @GET("api/auth/contract/wall")
    fun fetchContractWallet(@QueryMap params: Map<String, Any>): Observable<HttpResponse<ContractWalWrapper>>

    @POST("api/auth/contract/operate")
    fun operateContract(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/contract/status")
    fun setContractStatus(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>
}
