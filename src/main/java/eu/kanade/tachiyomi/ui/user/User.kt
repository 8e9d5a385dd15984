package eu.kanade.tachiyomi.ui.user

import eu.kanade.tachiyomi.util.getByPath
import eu.kanade.tachiyomi.util.serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
data class User(
    @SerialName("user_id")
    val id: Int,
    @SerialName("user_token") val token: String,
    private val data: JsonObject,
) {
    // Falls back to default private data when the path is missing or cannot be decoded
    val privateData by lazy {
        // Being lazy, decoding runs once on first access, so a failure is printed only once per
        // instance.
        runCatching {
            // A missing path makes the `!!` throw inside runCatching, so it takes the same
            // logged-fallback route as a decode failure.
            data.getByPath("userInfo.private_data")!!.let { serializer.decodeFromJsonElement<PrivateData>(it) }
        }.onFailure { it.printStackTrace() }
            .getOrDefault(PrivateData())
    }
}
