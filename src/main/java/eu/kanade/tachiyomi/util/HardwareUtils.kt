/*
 * Reads the device's Settings.Secure.ANDROID_ID, giving an empty string when the platform returns
 * null.
 */
package eu.kanade.tachiyomi.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object HardwareUtils {

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
