package eu.kanade.tachiyomi.extension

import android.content.Context
import android.content.pm.PackageManager
import dalvik.system.PathClassLoader
import eu.kanade.tachiyomi.source.CatalogueSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.core.util.lang.withIOContext

/**
 * Loads the sources of the installed extension packages: each names its source class in the
 * meta-data under EXTENSION_CLASS.
 */
class ExtensionManager(private val context: Context) {

    var sources: List<CatalogueSource> = emptyList()
        private set

    /**
     * Loads on IO; the sources are handed over on the main thread, where the screens read them.
     */
    suspend fun initExtensions() = withContext(Dispatchers.Main) {
        sources = withIOContext { loadSources() }
    }

    private fun loadSources(): List<CatalogueSource> {
        val packageManager = context.packageManager
        return packageManager.getInstalledPackages(PackageManager.GET_META_DATA).mapNotNull { pkg ->
            val appInfo = pkg.applicationInfo ?: return@mapNotNull null
            val className = appInfo.metaData?.getString(EXTENSION_CLASS) ?: return@mapNotNull null
            runCatching {
                val classLoader = PathClassLoader(appInfo.sourceDir.orEmpty(), context.classLoader)
                Class.forName(className, false, classLoader).getDeclaredConstructor().newInstance() as CatalogueSource
            }.onFailure { it.printStackTrace() }.getOrNull()
        }
    }

    companion object {
        const val EXTENSION_CLASS = "tachiyomi.extension.class"
    }
}
