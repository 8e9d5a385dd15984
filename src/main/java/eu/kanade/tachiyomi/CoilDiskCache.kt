/*
 * Lazily builds one Coil disk cache under the app cache directory's image_cache folder; get is
 * synchronized so concurrent first calls share the same instance.
 */
package eu.kanade.tachiyomi

import android.content.Context
import coil.disk.DiskCache

object CoilDiskCache {

    private const val FOLDER_NAME = "image_cache"

    private var instance: DiskCache? = null

    @Synchronized
    fun get(context: Context): DiskCache {
        return instance ?: run {
            val safeCacheDir = context.cacheDir.apply { mkdirs() }
            DiskCache.Builder()
                .directory(safeCacheDir.resolve(FOLDER_NAME))
                .build()
                .apply { instance = this }
        }
    }
}
