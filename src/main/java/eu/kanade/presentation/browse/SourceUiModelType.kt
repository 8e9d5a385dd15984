/*
 * Maps each SourceUiModel to the content-type label "header" or "item", so that a lazy list can
 * reuse rows of the same kind.
 */
package eu.kanade.presentation.browse

internal object SourceUiModelType : (SourceUiModel) -> String {
    override fun invoke(sourceUiModel: SourceUiModel): String {
        if (sourceUiModel is SourceUiModel.Header) {
            return "header"
        }
        if (sourceUiModel is SourceUiModel.Item) {
            return "item"
        }
        throw NoWhenBranchMatchedException()
    }
}
