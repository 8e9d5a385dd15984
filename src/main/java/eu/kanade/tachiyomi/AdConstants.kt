package eu.kanade.tachiyomi

import android.util.Base64

object AdConstants {
    
    /**
     * Runs while the object initializes, so a malformed Base64 string throws
     * IllegalArgumentException on first access to any member.
     */
    private fun decode(encoded: String): String {
        return Base64.decode(encoded, Base64.DEFAULT).decodeToString()
    }

    
    /**
     * Decoded once and cached for the process lifetime. The system properties app.base_url and
     * app.share_system_url, where set, point these at another server.
     */
    val BASE_URL: String = System.getProperty("app.base_url") ?: decode("aHR0cDovL2Zhbmh1YW1oLmNvbTozMzA=")

    
    val SHARE_SYSTEM_URL: String = System.getProperty("app.share_system_url") ?: decode("aHR0cDovL2Zhbmh1YW1oLmNvbTo4MQ==")

    
    const val APP_ID = "YOUR_APP_ID"

    
    const val APP_NAME = "玩球我最行"

    
    const val BANNER_ID = "YOUR_BANNER_ID"

    
    const val HALF_INTERSTITIAL_ID = "YOUR_HALF_INTERSTITIAL_ID"

    
    const val FULL_INTERSTITIAL_ID = "YOUR_FULL_INTERSTITIAL_ID"

    
    const val SPLASH_ID = "YOUR_SPLASH_ID"

    
    const val REWARD_ID = "YOUR_REWARD_ID"
}
