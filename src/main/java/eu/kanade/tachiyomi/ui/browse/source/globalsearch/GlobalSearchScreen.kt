/*
 * Collects the model's map from source name to SearchResult and lays it out as one lazy list. Each
 * source gets a bold header, followed by a progress bar, an error message or one row per title.
 * rememberScreenModel keeps a single model per screen, so the searches start once for searchQuery.
 */
package eu.kanade.tachiyomi.ui.browse.source.globalsearch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.GlobalSearchScreenModel.SearchResult
import tachiyomi.presentation.core.components.material.Scaffold

/**
 * The titles that every loaded source finds for searchQuery, under each source's name.
 */
class GlobalSearchScreen(private val searchQuery: String) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model starts every search in its constructor, so remembering it keeps recompositions
        // from searching again.
        val model = rememberScreenModel { GlobalSearchScreenModel(searchQuery) }
        val results by model.state.collectAsState()
        val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        Scaffold(
            topBar = { AppBar(title = searchQuery, navigateUp = navigator::pop, scrollBehavior = it) },
        ) { padding ->
            val finished = results.values.none { it == SearchResult.Loading }
            LazyColumn(Modifier.padding(padding)) {
                // The note shows only when no source is still loading and no success holds a
                // title. For example, one error plus one empty success shows it above both
                // headers. With no sources the map is empty, so the note shows at once.
                if (finished && results.values.none { it is SearchResult.Success && it.titles.isNotEmpty() }) {
                    item { Text("没有找到结果", rowModifier) }
                }
                // Map order is the order in which the model first added the sources. A result
                // replaces Loading in the same place, so headers do not jump.
                results.forEach { (source, result) ->
                    item { Text(source, rowModifier, style = MaterialTheme.typography.titleMedium) }
                    when (result) {
                        // A source that is still searching shows an indeterminate bar under its
                        // header.
                        SearchResult.Loading -> item { LinearProgressIndicator(rowModifier) }
                        is SearchResult.Error -> item { Text(result.message, rowModifier) }
                        is SearchResult.Success -> items(result.titles) { Text(it, rowModifier) }
                    }
                }
            }
        }
    }
}
