/*
 * Kotlinx-serializable records: a token, a day/hour/minute span whose parts default to zero, and a
 * version string.
 */
package eu.kanade.tachiyomi.data.verification

import kotlinx.serialization.Serializable

@Serializable
data class CardInfo(val token: String)

@Serializable
data class TimeLeft(val day: Int = 0, val hour: Int = 0, val minute: Int = 0)

@Serializable
data class Version(val number: String)
