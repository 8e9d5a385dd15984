/*
 * The entry activity. When the app-lock preference is on and the device has a secure lock, it asks
 * for the device credential first. It shows the app only on RESULT_OK and otherwise finishes.
 * Without the lock it shows the app at once. showApp sets the Compose content, rooted at HomeTab,
 * and then fetches application info and counts the daily launch in the background.
 */
package eu.kanade.tachiyomi.ui.main

import android.app.KeyguardManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.more.settings.screen.SettingsSecurityScreen
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.home.HomeTab
import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import eu.kanade.tachiyomi.util.VerificationUtil
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import kotlinx.coroutines.launch
import tachiyomi.core.util.lang.withIOContext

class MainActivity : ComponentActivity() {

    private val verificationUtil: VerificationUtil by lazy(VerificationUtilProvider)
    private val applicationInfoContainer: ApplicationInfoContainer by lazy(ApplicationInfoContainerProvider)

    /**
     * Registered while the field is set up, so it exists before the activity starts, as the
     * activity result API requires.
     */
    private val unlock = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) showApp() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyguard = getSystemService(KeyguardManager::class.java)!!
        // When isDeviceSecure is false there is no credential to ask for, so the lock setting is
        // skipped and the app opens directly.
        if (SettingsSecurityScreen.appLock().get() && keyguard.isDeviceSecure) {
            unlock.launch(keyguard.createConfirmDeviceCredentialIntent(getString(R.string.application_name), null))
        } else {
            showApp()
        }
    }

    private fun showApp() {
        setContent {
            TachiyomiTheme {
                Navigator(HomeTab)
            }
        }
        // Runs in lifecycleScope, so it stops if the activity is destroyed first.
        lifecycleScope.launch {
            // Until the server answers, the built-in offline info stays.
            verificationUtil.loadApplicationInfo().onSuccess { info ->
                applicationInfoContainer.applicationInfo = info
                // Applied only on success; after a failure, the existing AdFreeFlag value stays.
                AdFreeFlag.disableAds = info.disableAds
            }
            if (verificationUtil.isTodayFirstLaunch) {
                // Runs on the IO dispatcher, and runCatching swallows any failure so the start
                // carries on.
                withIOContext { runCatching { verificationUtil.increaseDailyActivity() } }
            }
        }
    }
}
