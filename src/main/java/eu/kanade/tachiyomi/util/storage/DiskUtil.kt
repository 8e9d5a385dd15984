/*
 * Tells whether the app holds WRITE_EXTERNAL_STORAGE; the constant is public so callers can
 * request the same permission that is checked here.
 */
package eu.kanade.tachiyomi.util.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object DiskUtil {

    const val STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun hasStoragePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
}
