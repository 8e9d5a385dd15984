/*
 * Gives typed access to two persisted Long end times, one for ads and one for premium, under fixed
 * keys in the injected preference store.
 */
package eu.kanade.tachiyomi.util.ads

import tachiyomi.core.preference.Preference
import tachiyomi.core.preference.PreferenceStore

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class EndTimePreferences(
    private val preferenceStore: PreferenceStore = Injekt.get()
) {
    fun adsEndTime(): Preference<Long> = preferenceStore.getLong("vf_ads_end_time")

    fun premiumEndTime(): Preference<Long> = preferenceStore.getLong("vf_premium_end_time")
}
