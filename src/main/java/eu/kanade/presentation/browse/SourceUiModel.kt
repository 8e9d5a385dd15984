/*
 * One entry of the source list: a language header or a source row.
 */
package eu.kanade.presentation.browse

import tachiyomi.domain.source.model.Source

sealed interface SourceUiModel {
    data class Header(val language: String) : SourceUiModel
    data class Item(val source: Source) : SourceUiModel
}
