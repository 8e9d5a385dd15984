/*
 * Lists the supported image formats, each with its MIME type string.
 */
package tachiyomi.core.util.system

object ImageUtil {

    enum class ImageType(val mime: String) {
        AVIF("image/avif"),
        GIF("image/gif"),
        HEIF("image/heif"),
        JPEG("image/jpeg"),
        JXL("image/jxl"),
        PNG("image/png"),
        WEBP("image/webp"),
    }
}
