/*
 * Shorthand builders for plain GET and PUT requests with no extra headers.
 */
package eu.kanade.tachiyomi.network

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

fun GET(url: HttpUrl): Request = Request.Builder().url(url).build()

fun PUT(url: String, body: RequestBody): Request = Request.Builder().url(url).put(body).build()
