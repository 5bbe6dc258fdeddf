/*
 * Builds the Retrofit ApiService with a Gson converter. Its base URL comes from a system property,
 * falls back to a local address, and can be changed at run time.
 */
package network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetWorkUtils {
    /**
     * Base URL of the backend API (ends with "/"). Tests and the start point it at the stand-in.
     */
    var baseUrl: String = System.getProperty("faster.api.url", "http://localhost:8080/")

    /**
     * Builds the service from the current baseUrl on each call.
     */
    fun createService(): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
