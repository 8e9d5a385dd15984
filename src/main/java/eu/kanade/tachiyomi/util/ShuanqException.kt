package eu.kanade.tachiyomi.util

/**
 * A refusal from the verification server; the message is the server's reason.
 */
class ShuanqException(message: String) : Exception(message)
