/*
 * Keys the state by source name. init fills every entry with Loading and then starts one coroutine
 * per source in screenModelScope, so unfinished searches end when the screen model is disposed.
 */
package eu.kanade.tachiyomi.ui.browse.source.globalsearch

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.extension.ExtensionManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.core.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Runs one query on every loaded source at once; each source's result lands as it comes.
 */
class GlobalSearchScreenModel(
    query: String,
    extensionManager: ExtensionManager = Injekt.get(),
) : StateScreenModel<Map<String, GlobalSearchScreenModel.SearchResult>>(emptyMap()) {

    sealed interface SearchResult {
        data object Loading : SearchResult
        data class Success(val titles: List<String>) : SearchResult
        data class Error(val message: String) : SearchResult
    }

    init {
        val sources = extensionManager.sources
        // Sources that share a name fold into one key, and whichever result arrives last wins.
        mutableState.value = sources.associate { it.name to SearchResult.Loading }
        sources.forEach { source ->
            screenModelScope.launch {
                // Any throw becomes Error with the throwable's message or, when that is null, its
                // toString.
                val result = runCatching { withIOContext { source.search(query) } }.fold(
                    onSuccess = { SearchResult.Success(it.titles) },
                    onFailure = { SearchResult.Error(it.message ?: it.toString()) },
                )
                // update applies the change atomically, so two results that finish together cannot
                // drop each other.
                mutableState.update { it + (source.name to result) }
            }
        }
    }
}
