package eu.kanade.tachiyomi.source

/**
 * A source of titles that an extension package brings.
 */
interface CatalogueSource {
    val id: Long
    val name: String
    val lang: String

    suspend fun search(query: String): MangasPage
}

data class MangasPage(val titles: List<String>, val hasNextPage: Boolean)
