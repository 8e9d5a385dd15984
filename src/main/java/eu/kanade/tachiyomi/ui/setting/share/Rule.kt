package eu.kanade.tachiyomi.ui.setting.share

/**
 * One invite tier: reaching needInvited invites gives the days without ads and with premium
 * sources; -1 days is permanent.
 */
data class Rule(
    val needInvited: Int,
    val freeAdDays: Int,
    val premiumSourceDays: Int,
)
