package tachiyomi.core.preference

import kotlinx.coroutines.flow.Flow

interface Preference<T> {

    fun get(): T

    fun set(value: T)

    /**
     * Emits the current value, then each value stored after it.
     */
    fun changes(): Flow<T>
}
