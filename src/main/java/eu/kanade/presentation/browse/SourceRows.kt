/*
 * Draws the two kinds of rows in the source list: a language header shown as a padded label, and a
 * source row. The source row gives the name all free width, shows a lock icon only for a premium
 * source that is not unlocked, and ends with a pin button. A tap and a pin tap run handlers that
 * SourceItemClick and SourceItemPin build from the flags and callbacks passed in. A long press
 * hands the source to onLongClickItem.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel
import tachiyomi.domain.source.model.Source

@Composable
fun SourceHeader(modifier: Modifier, language: String) {
    // The padding is chained after the caller's modifier, so it adds to whatever spacing the
    // caller set.
    Text(
        text = language,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * A source row: a click opens it (or hints at a locked premium source), the pin button pins it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SourceItem(
    modifier: Modifier,
    source: Source,
    isPremium: Boolean,
    isUnlocked: Boolean,
    onClickItem: (Source, BrowseSourceScreenModel.Listing) -> Unit,
    onLongClickItem: (Source) -> Unit,
    onClickPin: (Source) -> Unit,
    onClickPremiumHint: () -> Unit,
) {
    // The click modifier sits before the padding, so the padded edges also take taps and long
    // presses.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = SourceItemClick(isPremium, isUnlocked, onClickItem, source, onClickPremiumHint),
                onLongClick = { onLongClickItem(source) },
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes every bit of width the icons leave, which pushes the lock and the pin
        // to the row's end.
        Text(text = source.name, modifier = Modifier.weight(1f))
        // Shows for isPremium true and isUnlocked false only; an unlocked premium source shows no
        // lock.
        if (isPremium && !isUnlocked) {
            Icon(Icons.Outlined.Lock, contentDescription = "高级图源")
        }
        // Unlike the row click, the pin handler is built from isUnlocked and not from isPremium.
        IconButton(onClick = SourceItemPin(isUnlocked, onClickPin, source)) {
            Icon(Icons.Outlined.PushPin, contentDescription = "置顶")
        }
    }
}
