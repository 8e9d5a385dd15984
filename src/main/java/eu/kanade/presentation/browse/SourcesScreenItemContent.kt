/*
 * Renders one row of the sources list by index, drawing either a language header or a source item.
 * Each item takes its premium flag from whether the source name is in
 * applicationInfo.premiumSources and its unlock flag from the isSharedToFriend state, then passes
 * both flags and all the callbacks to SourceItem. Both kinds of row animate their placement within
 * the lazy item scope.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import eu.kanade.tachiyomi.data.verification.ApplicationInfo
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel
import tachiyomi.domain.source.model.Source

class SourcesScreenItemContent(
    private val items: List<SourceUiModel>,
    private val applicationInfo: ApplicationInfo,
    private val isSharedToFriend: State<Boolean>,
    private val onClickItem: (Source, BrowseSourceScreenModel.Listing) -> Unit,
    private val onLongClickItem: (Source) -> Unit,
    private val onClickPin: (Source) -> Unit,
    private val onClickPremiumHint: () -> Unit,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val model = items[index]
        if (model is SourceUiModel.Header) {
            SourceHeader(with(scope) { Modifier.animateItemPlacement() }, model.language)
        } else if (model is SourceUiModel.Item) {
            val modifier = with(scope) { Modifier.animateItemPlacement() }
            val source = model.source
            // A source counts as premium when its name is listed in the application info.
            val isPremium = applicationInfo.premiumSources.contains(model.source.name)
            // Reading the State value inside the composable makes a change to isSharedToFriend
            // recompose rows with the new unlock flag.
            val isUnlocked = isSharedToFriend.value
            SourceItem(
                modifier,
                source,
                isPremium,
                isUnlocked,
                onClickItem,
                onLongClickItem,
                onClickPin,
                onClickPremiumHint,
            )
        }
    }
}
