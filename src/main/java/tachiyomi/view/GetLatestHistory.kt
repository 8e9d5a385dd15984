package tachiyomi.view

/**
 * The row that HistoryViewQueries.getLatestHistory answers: the same columns as History.
 */
public typealias GetLatestHistory = History
