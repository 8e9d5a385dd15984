/*
 * Serializable series record whose null defaults let a missing id or title still decode.
 */
package eu.kanade.tachiyomi.data.track.mangaupdates.dto

import kotlinx.serialization.Serializable

@Serializable
data class Series(
    val id: Long? = null,
    val title: String? = null,
)
