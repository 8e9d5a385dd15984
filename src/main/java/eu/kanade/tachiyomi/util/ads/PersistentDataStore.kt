/*
 * Config is stored as one JSON string under persistent_config through the store's getObject, with
 * Config() as the default. It is decoded again on each getConfig.
 */
package eu.kanade.tachiyomi.util.ads

import eu.kanade.tachiyomi.util.serializer
import kotlinx.serialization.Serializable
import tachiyomi.core.preference.PreferenceStore
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * This install's identity and invite activation, kept in preferences across starts.
 */
object PersistentDataStore {

    @Serializable
    data class Config(
        val uuid: String = "",
        val isActivated: Boolean = false,
    )

    private val config = Injekt.get<PreferenceStore>().getObject(
        key = "persistent_config",
        defaultValue = Config(),
        serializer = { serializer.encodeToString(Config.serializer(), it) },
        deserializer = { serializer.decodeFromString(Config.serializer(), it) },
    )

    fun getConfig(): Config = config.get()

    /**
     * Reading, transforming and writing all happen under the object's lock, so concurrent updates
     * within this process don't drop each other's changes.
     */
    @Synchronized
    fun updateConfig(transform: (Config) -> Config) = config.set(transform(config.get()))
}
