package eu.kanade.tachiyomi.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import eu.kanade.tachiyomi.data.verification.ApplicationInfo

/**
 * Holds the application info the app runs with: the built-in one until the server's is loaded.
 * Backed by compose state, so screens that read it show the loaded one.
 */
class ApplicationInfoContainer {
    var applicationInfo by mutableStateOf(ApplicationInfo())
}
