/*
 * Reports fixed app version details and the image MIME types listed by ImageUtil.ImageType.
 */
package eu.kanade.tachiyomi

import tachiyomi.core.util.system.ImageUtil

object AppInfo {
    
    fun getSupportedImageMimeTypes(): List<String> {
        return ImageUtil.ImageType.entries.map { it.mime }
    }

    fun getVersionName(): String = "2.5.1"

    fun getVersionCode(): Int = 50001
}
