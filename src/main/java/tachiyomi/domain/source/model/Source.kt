/*
 * A source keyed by its numeric id; key() gives that id as text, for example 42 → "42".
 */
package tachiyomi.domain.source.model

data class Source(
    val id: Long,
    val lang: String,
    val name: String,
) {
    fun key(): String = id.toString()
}
