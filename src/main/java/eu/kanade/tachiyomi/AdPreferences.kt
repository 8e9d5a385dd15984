/*
 * Wraps a PreferenceStore with two ad flags: whether the last reward watch finished, and whether
 * an interstitial played today. The daily flag stores only its save time and reads true while that
 * time falls on the current local date, so it lapses at midnight without being cleared.
 */
package eu.kanade.tachiyomi

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import tachiyomi.core.preference.Preference
import tachiyomi.core.preference.PreferenceStore

class AdPreferences(
    private val preferenceStore: PreferenceStore,
) {
    

    /**
     * Defaults to true before anything is stored.
     */
    fun lastRewardWatchCompleted() = preferenceStore.getBoolean("is_last_reward_watch_completed", true)

    

    fun todayInterstitialPlayed(): Preference<Boolean> {
        return preferenceStore.getObject(
            key = "is_today_interstitial_played",
            defaultValue = false,
            serializer = { played ->
                // Stores the time of saving; the value itself is ignored
                System.currentTimeMillis().toString()
            },
            deserializer = { storedMillis ->
                // Counts as played only if it was saved today
                storedMillis.toLongOrNull()?.let {
                    // Unparsable stored text reads as false.
                    isTimestampToday(it)
                } ?: false
            },
        )
    }

    private fun isTimestampToday(timestamp: Long): Boolean {
        val today = LocalDate.now()
        val timestampDate = Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        return timestampDate == today
    }
}
