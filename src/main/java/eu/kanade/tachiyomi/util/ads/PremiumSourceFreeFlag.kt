package eu.kanade.tachiyomi.util.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tachiyomi.core.preference.PreferenceStore
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * End of the window in which premium sources are free, as AdFreeFlag keeps it for ads; -1 means
 * no end.
 */
object PremiumSourceFreeFlag {

    private val premiumTime = Injekt.get<PreferenceStore>().getLong("premium_free_time", System.currentTimeMillis())
    private val dataFormat = SimpleDateFormat("MM月dd号HH点", Locale.CHINA)

    fun getExpiredDate(): String =
        if (premiumTime.get() == -1L) "永久" else dataFormat.format(Date(premiumTime.get()))

    fun setPremiumEndTime(endTime: Long) = premiumTime.set(endTime)
}
