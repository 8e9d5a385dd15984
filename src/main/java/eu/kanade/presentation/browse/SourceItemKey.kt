/*
 * Adapts a per-model key function into a lookup by index, and the index must lie within items.
 */
package eu.kanade.presentation.browse

class SourceItemKey(
    private val key: (SourceUiModel) -> Any,
    private val items: List<SourceUiModel>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key.invoke(items[i])
    }
}
