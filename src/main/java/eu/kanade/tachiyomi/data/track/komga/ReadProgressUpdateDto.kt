/*
 * Serializable body holding one integer, lastBookRead, for read-progress updates.
 */
package eu.kanade.tachiyomi.data.track.komga

import kotlinx.serialization.Serializable

@Serializable
data class ReadProgressUpdateDto(
    val lastBookRead: Int,
)
