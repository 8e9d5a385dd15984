/*
 * Shows the crash screen for the throwable passed under EXTRA_THROWABLE. Its restart action closes
 * every activity in the task's affinity and then opens MainActivity again.
 */
package eu.kanade.tachiyomi.crash

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import eu.kanade.presentation.crash.CrashScreen
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.ui.main.MainActivity

class CrashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null when the extra is missing or is not a Throwable, so CrashScreen receives
        // a nullable exception.
        @Suppress("DEPRECATION")
        val exception = intent.getSerializableExtra(EXTRA_THROWABLE) as? Throwable
        setContent {
            TachiyomiTheme {
                CrashScreen(exception) {
                    finishAffinity()
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }
        }
    }

    companion object {
        const val EXTRA_THROWABLE = "throwable"
    }
}
