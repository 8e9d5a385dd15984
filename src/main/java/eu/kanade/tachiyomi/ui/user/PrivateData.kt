/*
 * Serializable user record of invite counts, end times and an id.
 */
package eu.kanade.tachiyomi.ui.user

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when fields are absent.
 */
@Serializable
data class PrivateData(
    val inviteCount: Int = 0,
    val previousInviteCount: Int = 0,
    val adsEndTime: Long = 0,
    val premiumEndTime: Long = 0,
    val uuid: String = "",
)
