/*
 * Loads the history rows once when the tab enters composition and holds null until then. The
 * screen then shows either a centered empty message or a lazy list of rows, each with a title and
 * a line giving the chapter and the read time.
 */
package eu.kanade.tachiyomi.ui.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Tab
import java.text.DateFormat
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.view.History
import tachiyomi.view.HistoryViewQueries
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The reading history, newest first, one row per manga.
 */
object HistoryTab : Tab {

    /**
     * A composable getter, because rememberVectorPainter may only run in composition. The index is
     * 1u.
     */
    override val options: TabOptions
        @Composable
        get() = TabOptions(index = 1u, title = "历史记录", icon = rememberVectorPainter(Icons.Outlined.History))

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // produceState runs its block once per entry into composition, so the list does not
        // refresh by itself when the table changes.
        val history by produceState<List<History>?>(null) {
            value = Injekt.get<HistoryViewQueries>().history("").executeAsList()
        }
        Scaffold(
            topBar = { AppBar(title = "历史记录", navigateUp = navigator::pop, scrollBehavior = it) },
        ) { padding ->
            val items = history.orEmpty()
            // Checking for == true separates a loaded but empty list from null. While the value is
            // still null, neither the message nor any row shows.
            if (history?.isEmpty() == true) {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text("暂无阅读记录")
                }
            }
            LazyColumn(Modifier.padding(padding)) {
                // Keying by id keeps each row tied to its history entry when the list changes.
                items(items, key = { it.id }) { item ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(item.title, style = MaterialTheme.typography.titleMedium)
                        // A null readAt leaves empty text after the separator.
                        val readAt = item.readAt?.let { DateFormat.getDateTimeInstance().format(it) }.orEmpty()
                        // removeSuffix trims a whole number: 12.0 prints as 12, while 12.5 stays
                        // 12.5.
                        Text("第 ${item.chapterNumber.toString().removeSuffix(".0")} 话 · $readAt")
                    }
                }
            }
        }
    }
}
