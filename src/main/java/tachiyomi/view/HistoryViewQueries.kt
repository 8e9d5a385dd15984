/*
 * Reads reading-history rows from the historyView view and passes each one to a caller-supplied
 * mapper or to a generated row class. history runs a title search through the inner HistoryQuery,
 * which binds the search text and listens for changes to the history, mangas and chapters tables.
 * getLatestHistory reads the same eleven columns and returns at most one row.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

public class HistoryViewQueries(
  driver: SqlDriver,
  private val historyAdapter: tachiyomi.`data`.History.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns 0 to 10 in select order. Only thumbnailUrl and readAt may be null; a null in any
   * other column throws at its !! assertion. readAt is stored as a Long and turned into a Date by
   * last_readAdapter.
   */
  public fun <T : Any> history(query: String, mapper: (
    id: Long,
    mangaId: Long,
    chapterId: Long,
    title: String,
    thumbnailUrl: String?,
    source: Long,
    favorite: Boolean,
    cover_last_modified: Long,
    chapterNumber: Double,
    readAt: Date?,
    readDuration: Long,
  ) -> T): Query<T> = HistoryQuery(query) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getDouble(8)!!,
      cursor.getLong(9)?.let { historyAdapter.last_readAdapter.decode(it) },
      cursor.getLong(10)!!
    )
  }

  public fun history(query: String): Query<History> = history(query) { id, mangaId, chapterId, title,
      thumbnailUrl, source, favorite, cover_last_modified, chapterNumber, readAt, readDuration ->
    History(
      id,
      mangaId,
      chapterId,
      title,
      thumbnailUrl,
      source,
      favorite,
      cover_last_modified,
      chapterNumber,
      readAt,
      readDuration
    )
  }

  /**
   * Returns only the most recently read entry. Rows with readAt of 0 or below are dropped, the
   * rest are sorted newest first and cut to one, so an empty history yields no row.
   */
  public fun <T : Any> getLatestHistory(mapper: (
    id: Long,
    mangaId: Long,
    chapterId: Long,
    title: String,
    thumbnailUrl: String?,
    source: Long,
    favorite: Boolean,
    cover_last_modified: Long,
    chapterNumber: Double,
    readAt: Date?,
    readDuration: Long,
  ) -> T): Query<T> = Query(-1018064882, arrayOf("history", "mangas", "chapters"), driver,
      "historyView.sq", "getLatestHistory", """
  |SELECT
  |id,
  |mangaId,
  |chapterId,
  |title,
  |thumbnailUrl,
  |source,
  |favorite,
  |cover_last_modified,
  |chapterNumber,
  |readAt,
  |readDuration
  |FROM historyView
  |WHERE historyView.readAt > 0
  |ORDER BY readAt DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getDouble(8)!!,
      cursor.getLong(9)?.let { historyAdapter.last_readAdapter.decode(it) },
      cursor.getLong(10)!!
    )
  }

  public fun getLatestHistory(): Query<GetLatestHistory> = getLatestHistory { id, mangaId,
      chapterId, title, thumbnailUrl, source, favorite, cover_last_modified, chapterNumber, readAt,
      readDuration ->
    GetLatestHistory(
      id,
      mangaId,
      chapterId,
      title,
      thumbnailUrl,
      source,
      favorite,
      cover_last_modified,
      chapterNumber,
      readAt,
      readDuration
    )
  }

  /**
   * Keeps the search text so that execute can bind it each time the query runs, including re-runs
   * after a table-change notification.
   */
  private inner class HistoryQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("history", "mangas", "chapters", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("history", "mangas", "chapters", listener = listener)
    }

    /**
     * Keeps only rows whose chapterId equals maxReadAtChapterId and whose readAt is above 0,
     * newest first. Only the title is lowercased, so a query containing capitals matches nothing.
     * An empty query matches every title, and % or _ inside the query act as LIKE wildcards.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1805864445, """
    |SELECT
    |id,
    |mangaId,
    |chapterId,
    |title,
    |thumbnailUrl,
    |source,
    |favorite,
    |cover_last_modified,
    |chapterNumber,
    |readAt,
    |readDuration
    |FROM historyView
    |WHERE historyView.readAt > 0
    |AND maxReadAtChapterId = historyView.chapterId
    |AND lower(historyView.title) LIKE ('%' || ? || '%')
    |ORDER BY readAt DESC
    """.trimMargin(), mapper, 1) {
      // Binds the text to the single ? placeholder; index 0 matches the parameter count of 1
      // passed above.
      bindString(0, query)
    }

    override fun toString(): String = "historyView.sq:history"
  }
}
