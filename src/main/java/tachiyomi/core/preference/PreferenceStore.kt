/*
 * Hands out typed Preference handles by key, each falling back to its default when nothing is
 * stored. getObject stores any T as a string, so its serializer and deserializer must round-trip.
 */
package tachiyomi.core.preference

interface PreferenceStore {

    /**
     * A null default reads as an empty string.
     */
    fun getString(key: String, defaultValue: String? = ""): Preference<String>

    fun getLong(key: String, defaultValue: Long = 0): Preference<Long>

    fun getInt(key: String, defaultValue: Int = 0): Preference<Int>

    fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean>

    fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T>
}
