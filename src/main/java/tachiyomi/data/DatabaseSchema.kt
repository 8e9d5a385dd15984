/*
 * create runs the statements below one at a time in list order, so the three tables are built
 * before the two views that read them. The schema is at version 1, and migrate runs nothing.
 */
package tachiyomi.`data`

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The library's tables (mangas, chapters, reading history) and the views the queries read.
 */
object DatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long = 1

    /**
     * ON DELETE CASCADE makes deleting a manga remove its chapters and deleting a chapter remove
     * its history row, but SQLite applies this only while foreign_keys is on for the connection.
     * UNIQUE chapter_id allows one history row per chapter. In historyView each row also carries
     * maxReadAtChapterId: if chapter 10 was read at 100 and chapter 11 at 200, both rows get 11,
     * and a null last_read sorts last under DESC. updatesView gives one row per chapter of every
     * manga, favourite or not.
     */
    private val statements = listOf(
        """CREATE TABLE mangas(
            _id INTEGER NOT NULL PRIMARY KEY,
            source INTEGER NOT NULL,
            url TEXT NOT NULL,
            title TEXT NOT NULL,
            thumbnail_url TEXT,
            favorite INTEGER NOT NULL DEFAULT 0,
            cover_last_modified INTEGER NOT NULL DEFAULT 0
        )""",
        """CREATE TABLE chapters(
            _id INTEGER NOT NULL PRIMARY KEY,
            manga_id INTEGER NOT NULL REFERENCES mangas(_id) ON DELETE CASCADE,
            url TEXT NOT NULL,
            name TEXT NOT NULL,
            scanlator TEXT,
            read INTEGER NOT NULL DEFAULT 0,
            bookmark INTEGER NOT NULL DEFAULT 0,
            last_page_read INTEGER NOT NULL DEFAULT 0,
            chapter_number REAL NOT NULL,
            date_fetch INTEGER NOT NULL DEFAULT 0,
            date_upload INTEGER NOT NULL DEFAULT 0
        )""",
        """CREATE TABLE history(
            _id INTEGER NOT NULL PRIMARY KEY,
            chapter_id INTEGER NOT NULL UNIQUE REFERENCES chapters(_id) ON DELETE CASCADE,
            last_read INTEGER,
            time_read INTEGER NOT NULL DEFAULT 0
        )""",
        // maxReadAtChapterId: the chapter of the same manga that was read last.
        """CREATE VIEW historyView AS
        SELECT history._id AS id, mangas._id AS mangaId, chapters._id AS chapterId, mangas.title,
            mangas.thumbnail_url AS thumbnailUrl, mangas.source, mangas.favorite, mangas.cover_last_modified,
            chapters.chapter_number AS chapterNumber, history.last_read AS readAt, history.time_read AS readDuration,
            (SELECT c._id FROM chapters c JOIN history h ON h.chapter_id = c._id
                WHERE c.manga_id = mangas._id ORDER BY h.last_read DESC LIMIT 1) AS maxReadAtChapterId
        FROM mangas
        JOIN chapters ON chapters.manga_id = mangas._id
        JOIN history ON history.chapter_id = chapters._id""",
        """CREATE VIEW updatesView AS
        SELECT mangas._id AS mangaId, mangas.title AS mangaTitle, chapters._id AS chapterId,
            chapters.name AS chapterName, chapters.scanlator, chapters.read, chapters.bookmark,
            chapters.last_page_read, mangas.source, mangas.favorite, mangas.thumbnail_url AS thumbnailUrl,
            mangas.cover_last_modified AS coverLastModified, chapters.date_upload AS dateUpload,
            chapters.date_fetch AS datefetch
        FROM mangas
        JOIN chapters ON chapters.manga_id = mangas._id""",
    )

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        // A null identifier keeps sqldelight from caching the statement, and 0 means there are no
        // parameters to bind.
        statements.forEach { driver.execute(null, it, 0) }
        return QueryResult.Unit
    }

    /**
     * Leaves an existing database untouched for any pair of versions and invokes none of the
     * callbacks.
     */
    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
}
