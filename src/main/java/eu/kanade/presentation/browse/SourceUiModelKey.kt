package eu.kanade.presentation.browse

// Stable list key: headers by hash code, items by their source key.
internal object SourceUiModelKey : (SourceUiModel) -> Any {
    override fun invoke(sourceUiModel: SourceUiModel): Any {
        if (sourceUiModel is SourceUiModel.Header) {
            return sourceUiModel.hashCode()
        }
        if (sourceUiModel is SourceUiModel.Item) {
            return "source-" + sourceUiModel.source.key()
        }
        // Any SourceUiModel that is neither Header nor Item fails here instead of getting a key.
        throw NoWhenBranchMatchedException()
    }
}
