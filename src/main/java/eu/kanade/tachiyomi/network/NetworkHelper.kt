/*
 * Builds the OkHttp client that App registers as a singleton. It has a 5 MiB disk cache in
 * cacheDir/network_cache and 30-second connect and read timeouts.
 */
package eu.kanade.tachiyomi.network

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

class NetworkHelper(context: Context) {

    val client: OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "network_cache"), 5L * 1024 * 1024))
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}
