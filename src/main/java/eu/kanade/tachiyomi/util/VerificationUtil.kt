/*
 * Talks to a remote card-key service to activate the app with a key, keep that activation alive,
 * check for updates, fetch app configuration and report daily activity. Every call builds a POST
 * form from a ShuanQUtil params object via convertToRequest, sends it through sendRequest, and
 * reads the reply through ResponseBody, whose data field is passed through ShuanQUtil.dataDecrypt
 * and parsed as JSON before any decode helper reads it. Activation state (key, token, expiry in
 * epoch milliseconds, activation time) lives in preferences shared by init, verifyKey, the
 * heartbeat and resetSystem. A successful verifyKey, or a construction that finds an unexpired
 * activation, starts the heartbeat, which either refreshes the expiry or wipes the activation and
 * exits the process.
 */
package eu.kanade.tachiyomi.util

import com.aimakeji.shuanq.library.ShuanQUtil
import eu.kanade.tachiyomi.AdConstants
import eu.kanade.tachiyomi.data.verification.ApplicationInfo
import eu.kanade.tachiyomi.data.verification.CardInfo
import eu.kanade.tachiyomi.data.verification.TimeLeft
import eu.kanade.tachiyomi.data.verification.Version
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.awaitSuccess
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import tachiyomi.core.preference.Preference
import tachiyomi.core.preference.PreferenceStore
import tachiyomi.core.util.lang.withIOContext

class VerificationUtil(
    private val appId: String,
    private val statsID: String,
    private val machineCode: String,
    networkHelper: NetworkHelper,
    dataStore: PreferenceStore,
) {

    private val client = networkHelper.client

    /**
     * Runs sendHeartbeatPackage when run() is called; init and verifyKey are the only callers
     * shown.
     */
    private val heartbeatExecutor: RangeTimeExecutor = RangeTimeExecutor(
        range = IntRange(1, 1),
        valueIfNotAllowRunning = -1,
    ) {
        sendHeartbeatPackage()
    }

    /**
     * Listeners added by onRewardTimeOver; deleteTimeOverListener empties the list.
     */
    private val blocks = mutableListOf<suspend () -> Unit>()

    /**
     * Overwritten on every construction, so it holds the time of the previous construction rather
     * than of a counted increase.
     */
    private val lastIncreaseTime = dataStore.getLong("lastIncreaseTime", 0L)

    val activatedRef = dataStore.getBoolean("activated", false)

    val keyRef = dataStore.getString("key", null)
    /**
     * Holds the expiry as epoch milliseconds, parsed from the server's expireTimeStr; init
     * compares it with the current time.
     */
    val keyRemainingTimeRef = dataStore.getLong("keyRemainingTime", 0L)
    val expirationTimeRef = keyRemainingTimeRef
    val activationTimeRef = dataStore.getString("activationTime", "")
    val token = dataStore.getString("verification_token", null)
    val isTodayFirstLaunch: Boolean

    init {
        val now = System.currentTimeMillis()
        val lastTime = lastIncreaseTime.get()
        lastIncreaseTime.set(now)
        // True when more than 86,400,000 ms have passed since the stored time; on a first run the
        // stored 0 makes it true.
        val isToday = lastTime + 3600 * 24 * 1000 < now
        isTodayFirstLaunch = isToday
        // An expired activation is cleared locally without contacting the server; only an
        // unexpired one starts the heartbeat.
        if (activatedRef.get()) {
            if (keyRemainingTimeRef.get() < System.currentTimeMillis()) {
                activatedRef.set(false)
            } else {
                heartbeatExecutor.run()
            }
        }
    }

    /**
     * Returns null on any request or decode failure, or when the server lists no versions.
     */
    suspend fun checkUpdate(versionCode: String) = withContext(Dispatchers.IO) {
        val util = ShuanQUtil.getParamsUtil()
        util.putParam("version_id", versionCode)
        val request = convertToRequest(util, "$BASE_URL/api/app/get_version_update")
        val data = sendRequest(request).getOrElse { e ->
            e.printStackTrace()
            return@withContext null
        }
        val versions = data.decodeToVersionList()
        val version = versions.getOrNull(0) ?: return@withContext null
        println("Current Version: $versionCode Remote Version: $version")
        // Any difference in the version number counts as an update, not only a higher one; for
        // example, a remote "5" against a local "6" still returns the remote version.
        return@withContext if (version.number != versionCode) version else null
    }

    fun onRewardTimeOver(block: suspend () -> Unit) {
        blocks.add(block)
    }

    fun deleteTimeOverListener() {
        blocks.clear()
    }

    /**
     * Refreshes the key's expiry time; an invalid key resets the activation and exits the app.
     */
    private suspend fun sendHeartbeatPackage() {
        try {
            val util = ShuanQUtil.getParamsUtil()
            util.putParam("card", keyRef.get())
            util.putParam("update_active", ShuanQUtil.getRandomString(8))
            util.putParam("machine_code", machineCode)
            util.putParam("request_safe_code", ShuanQUtil.getRandomString(32))
            util.putParam("user_token", token.get())
            val httpClient = convertToRequest(util, "$BASE_URL/api/card_app/get_card_info")
            val data = sendRequest(httpClient).getOrElse {
                return
            }
            println("Heartbeat result")
            println("${data.code} ${data.message}")
            println("${data.dataObject}")
            // Code 1 means the key is still accepted; any other code clears the key, token and
            // activation flag, waits ten seconds, then ends the process.
            if (data.code == 1) {
                keyRemainingTimeRef.set(convertToTimestamp(data.expireTimeStr))
            } else {
                resetSystem()
                delay(10000)
                exitProcess(0)
            }
        } catch (e: Throwable) {
            println("Heartbeat package error")
            e.printStackTrace()
        }
    }

    /**
     * Returns false on a network or decode failure as well as on a non-1 code, so callers cannot
     * tell a rejected key from an unreachable server.
     */
    suspend fun verifyKey(key: String): Boolean {
        val util = ShuanQUtil.getParamsUtil()
        util.putParam("card", key)
        util.putParam("machine_code", machineCode)
        util.putParam(
            "request_safe_code",
            ShuanQUtil.getRandomString(32),
        )
        val request = convertToRequest(util, "$BASE_URL/api/card_app/check")
        val data = sendRequest(request).getOrElse {
            return false
        }
        println("Response code: ${data.code}")
        if (data.code == 1) {
            keyRef.set(key)
            activatedRef.set(true)
            keyRemainingTimeRef.set(convertToTimestamp(data.expireTimeStr))
            activationTimeRef.set(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
            // decodeToCardInfo throws if the reply has no cardInfo; by then the key, flag, expiry
            // and activation time are already saved.
            token.set(data.decodeToCardInfo().token)
            heartbeatExecutor.run()
            return true
        }
        return false
    }

    /**
     * Runs on the IO context; failures come back as a failed Result from sendRequest or
     * mapCatching rather than as exceptions.
     */
    suspend fun loadApplicationInfo(): Result<ApplicationInfo> =
        withIOContext {
            supervisorScope {
                loadApplicationInfoScope()
            }
        }

    private suspend fun loadApplicationInfoScope(): Result<ApplicationInfo> {
        val request = convertToRequest(ShuanQUtil.getParamsUtil(), "$BASE_URL/api/app/get_app_info")
        return sendRequest(request).mapCatching { it.decodeToAppInfo() }
    }

    /**
     * Expects the "yyyy-MM-dd HH:mm:ss" form; a parse returning null gives 0, which init treats as
     * already expired, while unparseable text makes SimpleDateFormat throw.
     */
    private fun convertToTimestamp(str: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val date: Date? = format.parse(str)
        return date?.time ?: 0L
    }

    /**
     * Any exception from the call, reading the body, decryption or JSON decoding is captured as a
     * failed Result.
     */
    private suspend fun sendRequest(request: Request): Result<ResponseBody> = withContext(Dispatchers.IO) {
        runCatching {
            val response = client.newCall(request).awaitSuccess()
            val responseBody = response.body.string()
            return@runCatching ResponseBody.decodeFromString(responseBody)
        }
    }

    /**
     * Uses await without runCatching or a dispatcher switch, so errors reach the caller and the
     * call runs on the caller's context.
     */
    internal suspend fun increaseDailyActivity() {
        val util = ShuanQUtil.getParamsUtil()
        util.putParam("id", statsID)
        util.putParam("value", "1")
        val request = convertToRequest(util, "$BASE_URL/api/app/increase_custom_statistics_data")
        val response = client.newCall(request).await()
        println("Increase daily activity response: " + response.body.string())
    }

    /**
     * Leaves keyRemainingTimeRef unchanged; clearing activatedRef alone stops init from restarting
     * the heartbeat.
     */
    private fun resetSystem() {
        activatedRef.set(false)
        token.set("")
        keyRef.set("")
    }

    /**
     * Each entry in util.params becomes one form field of the POST body.
     */
    private fun convertToRequest(util: ShuanQUtil.ParamsUtil, url: String): Request {
        val bodyBuilder = FormBody.Builder()
        util.params.forEach { entry ->
            bodyBuilder.add(entry.key, entry.value)
        }
        val body = bodyBuilder.build()
        return Request.Builder()
            .url(url)
            .post(body)
            .build()
    }

    @Serializable
    internal data class ResponseBody(
        val code: Int,
        val message: String,
        private val data: String,
        private val signature: String,
        private val timestamp: String,
    ) {

        /**
         * Computed when the object is decoded, so a data field that fails decryption or parsing
         * makes decodeFromString throw.
         */
        val dataObject: JsonObject = decodeDataToJsonObject()

        fun decodeTimeLeft(): TimeLeft {
            return json.decodeFromString<TimeLeft>(dataObject["surplusTime"]!!.toString())
        }

        fun decodeToAppInfo(): ApplicationInfo {
            return json.decodeFromString<ApplicationInfo>(
                dataObject["info"]!!.jsonObject["param_extend_config"]!!
                    .toString(),
            )
        }

        fun decodeToCardInfo(): CardInfo {
            return json.decodeFromString<CardInfo>(dataObject["cardInfo"]!!.toString())
        }

        fun decodeToVersionList(): List<Version> {
            // A missing "list" gives an empty list; a "list" that is not an array throws.
            return dataObject["list"]?.jsonArray?.map { json.decodeFromString<Version>(it.toString()) }
                ?: emptyList()
        }

        /**
         * toString on a JSON string keeps its quotes, so a value printed as "\"abc\"" becomes abc
         * before convertToTimestamp parses it.
         */
        val expireTimeStr
            get() = dataObject["expireTimeStr"]!!.toString().replace("\"", "")

        private fun decodeDataToJsonObject(): JsonObject {
            val decrypted = ShuanQUtil.dataDecrypt(data)
            val decodeToJsonObj = json.decodeFromString<JsonObject>(decrypted)
            return decodeToJsonObj
        }

        companion object {

            /**
             * ignoreUnknownKeys lets replies carry fields that ResponseBody and the decoded types
             * do not declare.
             */
            private val json = Json {
                ignoreUnknownKeys = true
            }
            fun decodeFromString(string: String): ResponseBody {
                return json.decodeFromString(string)
            }
        }
    }

    companion object {
        internal val BASE_URL: String = AdConstants.BASE_URL
    }
}
