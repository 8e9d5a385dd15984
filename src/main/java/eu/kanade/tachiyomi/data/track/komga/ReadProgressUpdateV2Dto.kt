/*
 * Serializable body reporting read progress as the last book's float number-sort value.
 */
package eu.kanade.tachiyomi.data.track.komga

import kotlinx.serialization.Serializable

@Serializable
data class ReadProgressUpdateV2Dto(
    val lastBookNumberSortRead: Float,
)
