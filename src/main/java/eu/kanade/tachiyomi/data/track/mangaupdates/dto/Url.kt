/*
 * Serializable pair of original and thumb strings, each null when the input omits it.
 */
package eu.kanade.tachiyomi.data.track.mangaupdates.dto

import kotlinx.serialization.Serializable

@Serializable
data class Url(
    val original: String? = null,
    val thumb: String? = null,
)
