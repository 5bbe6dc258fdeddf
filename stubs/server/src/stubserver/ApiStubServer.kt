// Stand-in for the app's backend API, which can't be had here: a small HTTP server on the loopback
// address that answers network.ApiService's endpoints from api-data.json and serves the flag images
// (flags/*.png), both read from the class path. Each answer is computed from the request.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves GET api/config, api/adConfig, api/nodes, api/nodes/local, api/node/{id} and
 * flags/NAME.png. Data shape: {"apps": {appId: {config, channels, pos}}, "nodes": [{b01, b02, b03,
 * user, b05, flagFile, local}]}. Unknown app id, node id or path → 404.
 */
class ApiStubServer(private val data: JsonObject = defaultData()) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL with the picked loopback port. */
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { ex ->
            try {
                handle(ex)
            } finally {
                ex.close()
            }
        }
    }

    fun start(): ApiStubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        val app = data.getAsJsonObject("apps").getAsJsonObject(query["appId"] ?: "")
        val nodes = data.getAsJsonArray("nodes").map { it.asJsonObject }
        val host = "http://" + ex.requestHeaders.getFirst("Host")
        when {
            path == "/api/config" ->
                if (app == null) notFound(ex) else sendResult(ex, app.get("config"))
            path == "/api/adConfig" -> {
                val known = app != null && app.getAsJsonArray("channels").any { it.asString == query["channel"] }
                sendResult(ex, if (known) JsonObject().apply { add("pos", app!!.get("pos")) } else JsonNull.INSTANCE)
            }
            path == "/api/nodes" -> sendResult(ex, nodeList(nodes, host))
            path == "/api/nodes/local" ->
                sendResult(ex, nodeList(nodes.filter { it.get("local")?.asBoolean == true }, host))
            path.startsWith("/api/node/") -> {
                val id = path.removePrefix("/api/node/").toLongOrNull()
                val node = nodes.firstOrNull { id != null && it.get("b01").asLong == id }
                if (node == null) notFound(ex) else sendResult(ex, nodeJson(node, host, true))
            }
            path.startsWith("/flags/") -> {
                val bytes = ApiStubServer::class.java.getResourceAsStream(path)?.use { it.readBytes() }
                if (bytes == null) notFound(ex) else send(ex, 200, "image/png", bytes)
            }
            else -> notFound(ex)
        }
    }

    /** A node as the app reads it: in the list b04 is the flag URL, in node info the user name. */
    private fun nodeJson(node: JsonObject, host: String, info: Boolean) = JsonObject().apply {
        val flag = "$host/flags/${node.get("flagFile").asString}"
        add("b01", node.get("b01"))
        add("b02", node.get("b02"))
        add("b03", node.get("b03"))
        addProperty("b04", if (info) node.get("user").asString else flag)
        add("b05", node.get("b05"))
        addProperty("flag", flag)
        addProperty("delay", 0)
    }

    private fun nodeList(nodes: List<JsonObject>, host: String) =
        JsonArray().apply { nodes.forEach { add(nodeJson(it, host, false)) } }

    private fun sendResult(ex: HttpExchange, result: JsonElement) =
        send(ex, 200, "application/json", JsonObject().apply { add("result", result) }.toString().toByteArray())

    private fun notFound(ex: HttpExchange) = send(ex, 404, "text/plain", "not found".toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.write(body)
    }

    companion object {
        /** A fresh copy of /api-data.json from the class path (tests may change it). */
        fun defaultData(): JsonObject =
            InputStreamReader(ApiStubServer::class.java.getResourceAsStream("/api-data.json")!!, Charsets.UTF_8)
                .use { Gson().fromJson(it, JsonObject::class.java) }
    }
}
