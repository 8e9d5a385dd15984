/*
 * Describes one row of the updatesView database view, pairing a chapter's read and bookmark state
 * and dates with fields from its manga.
 */
package tachiyomi.view

public data class UpdatesView(
  public val mangaId: Long,
  public val mangaTitle: String,
  public val chapterId: Long,
  public val chapterName: String,
  public val scanlator: String?,
  public val read: Boolean,
  public val bookmark: Boolean,
  public val last_page_read: Long,
  public val source: Long,
  public val favorite: Boolean,
  public val thumbnailUrl: String?,
  public val coverLastModified: Long,
  public val dateUpload: Long,
  public val datefetch: Long,
)
