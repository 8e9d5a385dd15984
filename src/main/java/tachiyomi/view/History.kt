package tachiyomi.view

import java.util.Date

/**
 * One row of historyView: a read chapter with its manga.
 */
public data class History(
  public val id: Long,
  public val mangaId: Long,
  public val chapterId: Long,
  public val title: String,
  public val thumbnailUrl: String?,
  public val source: Long,
  public val favorite: Boolean,
  public val cover_last_modified: Long,
  public val chapterNumber: Double,
  public val readAt: Date?,
  public val readDuration: Long,
)
