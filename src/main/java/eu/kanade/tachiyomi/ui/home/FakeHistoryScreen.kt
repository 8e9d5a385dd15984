/*
 * Wraps the history tab's content in a Screen so that a navigator can push it.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.runtime.Composable
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.ui.history.HistoryTab

object FakeHistoryScreen : Screen() {
    @Composable
    override fun Content() {
        HistoryTab.Content()
    }

}
