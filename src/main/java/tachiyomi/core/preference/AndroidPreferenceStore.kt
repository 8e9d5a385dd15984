/*
 * Each getter wraps a key with a read lambda over SharedPreferences and a write lambda over its
 * editor. The wrapper caches nothing, so get always reads the live value, and changes watches that
 * same key.
 */
package tachiyomi.core.preference

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * PreferenceStore over the app's default SharedPreferences.
 */
class AndroidPreferenceStore(
    context: Context,
    private val prefs: SharedPreferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE),
) : PreferenceStore {

    /**
     * A missing key falls back to defaultValue, and a null default reads as "".
     */
    override fun getString(key: String, defaultValue: String?): Preference<String> =
        AndroidPreference(key, { getString(key, null) ?: defaultValue.orEmpty() }) { putString(key, it) }

    override fun getLong(key: String, defaultValue: Long): Preference<Long> =
        AndroidPreference(key, { getLong(key, defaultValue) }) { putLong(key, it) }

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        AndroidPreference(key, { getInt(key, defaultValue) }) { putInt(key, it) }

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        AndroidPreference(key, { getBoolean(key, defaultValue) }) { putBoolean(key, it) }

    /**
     * The deserializer runs on every get, and if it throws, get throws.
     */
    override fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T> = AndroidPreference(
        key,
        { getString(key, null)?.let(deserializer) ?: defaultValue },
    ) { putString(key, serializer(it)) }

    private inner class AndroidPreference<T>(
        private val key: String,
        private val read: SharedPreferences.() -> T,
        private val write: SharedPreferences.Editor.(T) -> Unit,
    ) : Preference<T> {

        override fun get(): T = prefs.read()

        /**
         * apply updates the in-memory values at once and writes them to disk in the background.
         */
        override fun set(value: T) = prefs.edit().apply { write(value) }.apply()

        /**
         * The listener is registered before the first send, so a write landing between the two is
         * still emitted. conflate keeps only the newest value for a slow collector.
         */
        override fun changes(): Flow<T> = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
                if (changed == key) trySend(get())
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            send(get())
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }.conflate()
    }
}
