/*
 * Stand-in extension: the one source of the extension package that the start command installs. It
 * searches a small catalogue that it holds.
 */
package standin

import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.MangasPage

class StandInCatalogue : CatalogueSource {
    override val id = 1L
    override val name = "替身图源"
    override val lang = "zh"

    private val titles = listOf("海贼王", "火影忍者", "进击的巨人", "鬼灭之刃", "间谍过家家", "电锯人")

    override suspend fun search(query: String) =
        MangasPage(titles.filter { it.contains(query.trim(), ignoreCase = true) }, hasNextPage = false)
}
