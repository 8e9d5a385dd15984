package eu.kanade.tachiyomi.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

val serializer = Json { ignoreUnknownKeys = true }

fun JsonElement?.getContentOrNull(): String? = (this as? JsonPrimitive)?.contentOrNull

/**
 * Follows a dotted path of object keys, e.g. "userInfo.private_data"; null where one is missing.
 */
fun JsonObject.getByPath(path: String): JsonElement? =
    path.split('.').fold(this as JsonElement?) { element, key -> (element as? JsonObject)?.get(key) }
