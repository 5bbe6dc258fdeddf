/*
 * Each call builds a fresh service, so a changed NetWorkUtils.baseUrl takes effect on the next
 * call.
 */
package network

/**
 * Both ways in hand out NetWorkUtils.createService().
 */
class ApiClient {
    fun vpnApi(): ApiService = NetWorkUtils.createService()

    companion object {
        val instance: ApiClient = ApiClient()

        fun getApi(): ApiService = NetWorkUtils.createService()
    }
}
