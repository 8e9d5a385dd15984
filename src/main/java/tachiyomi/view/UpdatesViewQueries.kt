/*
 * Reads rows of the updatesView database view through SQLDelight and turns each row into a
 * caller-chosen value or an UpdatesView. Each public getter wraps a private Query subclass that
 * holds the bound arguments. That subclass's execute runs SQL on the shared driver, and the mapper
 * lambda reads cursor columns by position. Listeners are attached to the mangas and chapters
 * tables, so observers of a returned Query are told to re-run it when either table changes.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Transaction support comes from TransacterImpl, and the same driver serves every query built
 * here.
 */
public class UpdatesViewQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index, in the column order of the view that SELECT * returns. Only columns
   * 4 and 10 may be null; a null in any other column makes its !! throw while the row is mapped.
   */
  public fun <T : Any> getRecentUpdates(
    after: Long,
    limit: Long,
    mapper: (
      mangaId: Long,
      mangaTitle: String,
      chapterId: Long,
      chapterName: String,
      scanlator: String?,
      read: Boolean,
      bookmark: Boolean,
      last_page_read: Long,
      source: Long,
      favorite: Boolean,
      thumbnailUrl: String?,
      coverLastModified: Long,
      dateUpload: Long,
      datefetch: Long,
    ) -> T,
  ): Query<T> = GetRecentUpdatesQuery(after, limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10),
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!
    )
  }

  /**
   * Supplies a mapper that passes the fourteen values, in the same order, straight into the
   * UpdatesView constructor.
   */
  public fun getRecentUpdates(after: Long, limit: Long): Query<UpdatesView> = getRecentUpdates(after,
      limit) { mangaId, mangaTitle, chapterId, chapterName, scanlator, read, bookmark, last_page_read,
      source, favorite, thumbnailUrl, coverLastModified, dateUpload, datefetch ->
    UpdatesView(
      mangaId,
      mangaTitle,
      chapterId,
      chapterName,
      scanlator,
      read,
      bookmark,
      last_page_read,
      source,
      favorite,
      thumbnailUrl,
      coverLastModified,
      dateUpload,
      datefetch
    )
  }

  /**
   * Uses the same positional column mapping as getRecentUpdates and adds a read filter, bound
   * before the date and the limit.
   */
  public fun <T : Any> getUpdatesByReadStatus(
    read: Boolean,
    after: Long,
    limit: Long,
    mapper: (
      mangaId: Long,
      mangaTitle: String,
      chapterId: Long,
      chapterName: String,
      scanlator: String?,
      read: Boolean,
      bookmark: Boolean,
      last_page_read: Long,
      source: Long,
      favorite: Boolean,
      thumbnailUrl: String?,
      coverLastModified: Long,
      dateUpload: Long,
      datefetch: Long,
    ) -> T,
  ): Query<T> = GetUpdatesByReadStatusQuery(read, after, limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10),
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!
    )
  }

  /**
   * The lambda names the read column read_ so that it does not shadow the read argument used as
   * the filter.
   */
  public fun getUpdatesByReadStatus(
    read: Boolean,
    after: Long,
    limit: Long,
  ): Query<UpdatesView> = getUpdatesByReadStatus(read, after, limit) { mangaId, mangaTitle, chapterId,
      chapterName, scanlator, read_, bookmark, last_page_read, source, favorite, thumbnailUrl,
      coverLastModified, dateUpload, datefetch ->
    UpdatesView(
      mangaId,
      mangaTitle,
      chapterId,
      chapterName,
      scanlator,
      read_,
      bookmark,
      last_page_read,
      source,
      favorite,
      thumbnailUrl,
      coverLastModified,
      dateUpload,
      datefetch
    )
  }

  /**
   * Keeps after and limit so that every re-execution of this Query binds the same values.
   */
  private inner class GetRecentUpdatesQuery<out T : Any>(
    public val after: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to changes in both tables the view draws on.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("mangas", "chapters", listener = listener)
    }

    /**
     * Must name the same tables as addListener so the listener is fully detached.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("mangas", "chapters", listener = listener)
    }

    /**
     * With after = 1000 and limit = 50, this returns at most 50 rows whose dateUpload is greater
     * than 1000. A row whose dateUpload equals after is left out. The identifier lets the driver
     * reuse the prepared statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 573471014,
      sql = """
          |SELECT *
          |FROM updatesView
          |WHERE dateUpload > ?
          |LIMIT ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 2
    ) {
      // Binding indices start at zero and follow the order of the ? placeholders.
      bindLong(0, after)
      bindLong(1, limit)
    }

    override fun toString(): String = "updatesView.sq:getRecentUpdates"
  }

  /**
   * Holds the read flag as well as after and limit, so the filter survives re-execution.
   */
  private inner class GetUpdatesByReadStatusQuery<out T : Any>(
    public val read: Boolean,
    public val after: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("mangas", "chapters", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("mangas", "chapters", listener = listener)
    }

    /**
     * With read = false, after = 0 and limit = 10, this returns up to 10 unread rows whose
     * dateUpload is above 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 465213632,
      sql = """
          |SELECT *
          |FROM updatesView
          |WHERE read = ?
          |AND dateUpload > ?
          |LIMIT ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 3
    ) {
      // read is bound first because its placeholder comes first, ahead of the date and limit
      // longs.
      bindBoolean(0, read)
      bindLong(1, after)
      bindLong(2, limit)
    }

    override fun toString(): String = "updatesView.sq:getUpdatesByReadStatus"
  }
}
