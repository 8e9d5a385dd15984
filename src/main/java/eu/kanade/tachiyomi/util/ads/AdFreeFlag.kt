/*
 * Keeps the ad-free end time as a persisted millisecond timestamp and answers whether ads are
 * suppressed now and until when, with -1 meaning no end; disableAds is a separate in-memory switch
 * the ad loaders read directly.
 */
package eu.kanade.tachiyomi.util.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import tachiyomi.core.preference.Preference
import tachiyomi.core.preference.PreferenceStore

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

object AdFreeFlag {
    var disableAds = false

    private val preferenceStore = Injekt.get<PreferenceStore>()

    /**
     * The default is the time when this object is first loaded, so with no stored value the check
     * in isAdFree is already false.
     */
    private var freeTime = preferenceStore.getLong("ad_free_time", System.currentTimeMillis())
    private val dataFormat = SimpleDateFormat("MM月dd号HH点", Locale.CHINA)

    fun isAdFree(): Boolean {
        return if (freeTime.get() == -1L) true
        else {
            System.currentTimeMillis() < freeTime.get()
        }
    }

    fun getExpiredDate(): String {
        return if (freeTime.get() == -1L) "永久"
        else {
            val expiredDate = Date(freeTime.get())
            dataFormat.format(expiredDate)
        }
    }

    fun setFreeAdsEndTime(endTime: Long) {
        this.freeTime.set(endTime)
    }

}
