/*
 * post puts the caller's pairs into ShuanQUtil's parameter holder and builds a form from it. It
 * sends the form to VerificationUtil.BASE_URL plus path on the IO dispatcher and yields the
 * reply's data object; postAndDeserialize then decodes that object into the caller's type. Any
 * exception on the way ends as a failed Result instead of being thrown.
 */
package eu.kanade.tachiyomi.util

import com.aimakeji.shuanq.library.ShuanQUtil
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonObject
import okhttp3.FormBody
import okhttp3.Request
import tachiyomi.core.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Posts ShuanQ params to the verification server; an answer whose code is not 1 fails with a
 * ShuanqException carrying the server's message.
 */
object ShuanqNetworkUtils {

    suspend fun post(path: String, params: Map<String, String>): Result<JsonObject> = withIOContext {
        runCatching {
            val util = ShuanQUtil.getParamsUtil()
            params.forEach { (key, value) -> util.putParam(key, value) }
            // The form carries every entry that util.params holds after the puts, not only the
            // caller's pairs.
            val body = FormBody.Builder().apply { util.params.forEach { (k, v) -> add(k, v) } }.build()
            val request = Request.Builder().url(VerificationUtil.BASE_URL + path).post(body).build()
            val response = Injekt.get<NetworkHelper>().client.newCall(request).awaitSuccess()
            val answer = VerificationUtil.ResponseBody.decodeFromString(response.body.string())
            if (answer.code != 1) throw ShuanqException(answer.message)
            answer.dataObject
        }
    }

    /**
     * mapCatching turns a decoding error into a failed Result as well.
     */
    suspend fun <T> postAndDeserialize(
        path: String,
        params: Map<String, String>,
        deserializer: DeserializationStrategy<T>,
    ): Result<T> = post(path, params).mapCatching { serializer.decodeFromJsonElement(deserializer, it) }
}
