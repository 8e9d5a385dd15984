/*
 * Stand-in for the verification server (AdConstants.BASE_URL) and the share server
 * (AdConstants.SHARE_SYSTEM_URL), which can't be had here: one small HTTP server on a loopback port
 * that keeps its accounts, feedback and counts while it runs. Its app info and versions come from
 * server-data.json beside this file. The licence endpoints always refuse.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import eu.kanade.tachiyomi.ui.user.PrivateData
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StandInServer(dataFile: File, port: Int) {

    private class Account(val id: Int, val password: String, var privateData: PrivateData = PrivateData())

    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val accounts = mutableMapOf<String, Account>()
    val feedback = mutableListOf<String>()
    val statistics = mutableMapOf<String, Int>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val raw = if (exchange.requestMethod == "GET") exchange.requestURI.rawQuery else exchange.requestBody.readBytes().decodeToString()
        val params = raw.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val body = synchronized(this) { route(exchange.requestMethod + " " + exchange.requestURI.path, params) }
        val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(call: String, p: Map<String, String>): JsonObject? {
        val account = accounts[p["account"].orEmpty()]
        return when (call) {
            "POST /api/app/get_app_info" -> verified(buildJsonObject { put("info", buildJsonObject { put("param_extend_config", data["applicationInfo"]!!) }) })
            "POST /api/app/get_version_update" -> {
                val current = p["version_id"]?.toIntOrNull() ?: 0
                val newer = data["versions"]!!.jsonArray.filter { it.jsonObject["number"]!!.jsonPrimitive.int > current }
                verified(buildJsonObject { put("list", JsonArray(newer)) })
            }
            "POST /api/app/push_feedback_info" ->
                if (p["content"].isNullOrBlank()) refused("反馈内容不能为空") else verified(JsonObject(emptyMap())).also { feedback += p["content"]!! }
            "POST /api/app/increase_custom_statistics_data" -> {
                val id = p["id"].orEmpty()
                statistics[id] = (statistics[id] ?: 0) + (p["value"]?.toIntOrNull() ?: 0)
                verified(buildJsonObject { put("count", statistics[id]) })
            }
            "POST /api/member_app/register" -> when {
                account != null -> refused("该账号已被注册")
                p["account"].isNullOrBlank() || p["password"].isNullOrBlank() -> refused("账号和密码不能为空")
                else -> verified(JsonObject(emptyMap())).also { accounts[p["account"]!!] = Account(accounts.size + 1, p["password"]!!) }
            }
            "POST /api/member_app/login" ->
                if (account == null || account.password != p["password"]) {
                    refused("账号或密码错误")
                } else {
                    verified(
                        buildJsonObject {
                            put("user_id", account.id)
                            put("user_token", UUID.randomUUID().toString())
                            put("data", buildJsonObject { put("userInfo", buildJsonObject { put("private_data", privateData(account)) }) })
                        },
                    )
                }
            "POST /api/card_app/check", "POST /api/card_app/get_card_info" -> refused("卡密无效")
            "GET /vs-user" -> shared(account) { privateData(it) }
            "PUT /vs-user" -> shared(account) {
                it.privateData = it.privateData.copy(inviteCount = it.privateData.inviteCount + 1)
                JsonObject(emptyMap())
            }
            "PUT /vs-user/pic" -> shared(account) {
                it.privateData = it.privateData.copy(
                    previousInviteCount = p["pic"]!!.toInt(),
                    adsEndTime = p["aet"]!!.toLong(),
                    premiumEndTime = p["pet"]!!.toLong(),
                    uuid = p["uuid"]!!,
                )
                JsonObject(emptyMap())
            }
            else -> null
        }
    }

    private fun privateData(account: Account) = Json.encodeToJsonElement(account.privateData)

    /** The verification server's answer: its data is JSON text, as ShuanQUtil.dataDecrypt reads it. */
    private fun verified(data: JsonElement, code: Int = 1, message: String = "成功") = buildJsonObject {
        put("code", code)
        put("message", message)
        put("data", data.toString())
        put("signature", "")
        put("timestamp", (System.currentTimeMillis() / 1000).toString())
    }

    private fun refused(message: String) = verified(JsonObject(emptyMap()), code = 0, message = message)

    /** The share server's answer for an account; an unknown account is refused. */
    private fun shared(account: Account?, block: (Account) -> JsonElement) = buildJsonObject {
        put("code", if (account == null) 0 else 1)
        put("message", if (account == null) "用户不存在" else "成功")
        put("data", account?.let(block) ?: JsonPrimitive(null as String?))
    }
}
