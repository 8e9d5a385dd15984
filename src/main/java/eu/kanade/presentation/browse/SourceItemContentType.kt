/*
 * Adapts a per-model content-type function into a lookup by index over a fixed list.
 */
package eu.kanade.presentation.browse

class SourceItemContentType(
    private val contentType: (SourceUiModel) -> Any?,
    private val items: List<SourceUiModel>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType.invoke(items[i])
    }
}
