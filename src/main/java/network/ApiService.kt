/*
 * Declares the backend's GET endpoints as Retrofit suspend functions, and Gson turns each JSON
 * body into a BaseRBean holding the typed result. Call them from a coroutine and catch network or
 * HTTP failures at the call site.
 */
package network

import com.rallato.faster.bean.BaseRBean
import com.rallato.faster.bean.ConfigBean
import com.rallato.faster.bean.Result
import org.strongswan.android.data.VpnNodeInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend API. Answers other than 2xx throw retrofit2.HttpException.
 */
interface ApiService {
    /**
     * Config is looked up by app id alone, whereas the ad config below also needs the channel,
     * package and version.
     */
    @GET("api/config")
    suspend fun getConfig(@Query("appId") appId: String): BaseRBean<ConfigBean>

    /**
     * result is null when the app id or channel is unknown.
     */
    @GET("api/adConfig")
    suspend fun getAdConfig(
        @Query("appId") appId: String,
        @Query("channel") channel: String,
        @Query("pkg") pkg: String,
        @Query("version") version: String
    ): BaseRBean<Result?>

    /**
     * Connection info of one node: b04 is the user name, flag the image URL.
     */
    @GET("api/node/{id}")
    suspend fun getNodeInfo(@Path("id") id: String): BaseRBean<VpnNodeInfo>

    /**
     * The node list: b04 is the flag image URL.
     */
    @GET("api/nodes")
    suspend fun getNodes(): BaseRBean<List<VpnNodeInfo>>

    /**
     * Returns the same list shape as getNodes, read from a separate path.
     */
    @GET("api/nodes/local")
    suspend fun getLocalNodes(): BaseRBean<List<VpnNodeInfo>>
}
