/*
 * Pin action for one source row that does nothing unless isUnlocked is true, whether or not the
 * source is premium.
 */
package eu.kanade.presentation.browse

import tachiyomi.domain.source.model.Source

internal class SourceItemPin(
    private val isUnlocked: Boolean,
    private val onClickPin: (Source) -> Unit,
    private val source: Source,
) : () -> Unit {
    override operator fun invoke() {
        if (isUnlocked) {
            onClickPin(source)
        }
    }
}
