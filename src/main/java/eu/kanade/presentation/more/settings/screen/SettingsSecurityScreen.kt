/*
 * Stores the app-lock setting as a boolean preference, which it reads through Injekt's
 * PreferenceStore. The screen shows it as one switch under an app bar whose back arrow pops the
 * navigator. MainActivity reads the same preference through appLock() at the start.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import tachiyomi.core.preference.Preference
import tachiyomi.core.preference.PreferenceStore
import tachiyomi.presentation.core.components.material.Scaffold
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Turns the app lock on and off. While it is on, the start asks for the device credential.
 */
object SettingsSecurityScreen : Screen() {

    /**
     * Key "app_lock", default false. Each call fetches the preference from the store again, so the
     * screen and the start check meet only through this shared key.
     */
    fun appLock(): Preference<Boolean> = Injekt.get<PreferenceStore>().getBoolean("app_lock", false)

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // remember keeps one Preference object across recompositions, so the flow collected below
        // is not built again.
        val appLock = remember { appLock() }
        // Starts from the stored value and then follows each change, so the switch moves when set
        // writes a new value.
        val enabled by appLock.changes().collectAsState(appLock.get())
        Scaffold(
            topBar = { AppBar(title = "应用锁", navigateUp = navigator::pop, scrollBehavior = it) },
        ) { padding ->
            Row(
                modifier = Modifier.padding(padding).fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("启动时需要解锁", modifier = Modifier.weight(1f))
                // The switch keeps no local state: set writes the preference, and the new value
                // comes back through enabled.
                Switch(checked = enabled, onCheckedChange = appLock::set)
            }
        }
    }
}
