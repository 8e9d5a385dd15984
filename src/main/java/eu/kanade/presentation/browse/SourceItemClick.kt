/*
 * Click handler for one source row that either shows a premium hint or opens the source's latest
 * listing.
 */
package eu.kanade.presentation.browse

import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel
import tachiyomi.domain.source.model.Source

internal class SourceItemClick(
    private val isPremium: Boolean,
    private val isUnlocked: Boolean,
    private val onClickItem: (Source, BrowseSourceScreenModel.Listing) -> Unit,
    private val source: Source,
    private val onClickPremiumHint: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        // Only a premium source that is still locked shows the hint, and every other source opens
        // Latest.
        if (isPremium && !isUnlocked) {
            onClickPremiumHint.invoke()
        } else {
            onClickItem.invoke(source, BrowseSourceScreenModel.Listing.Latest)
        }
    }
}
