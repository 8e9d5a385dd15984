package eu.kanade.tachiyomi.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs block again and again, each run a number of minutes picked from range after the last.
 */
class RangeTimeExecutor(
    private val range: IntRange,
    private val valueIfNotAllowRunning: Int,
    private val block: suspend () -> Unit,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    /**
     * Starts the runs and answers the wait before the first repeat in minutes, or
     * valueIfNotAllowRunning when they are already going.
     */
    @Synchronized
    fun run(): Int {
        if (job?.isActive == true) return valueIfNotAllowRunning
        val first = range.random()
        job = scope.launch {
            var wait = first
            while (true) {
                block()
                delay(wait * 60_000L)
                wait = range.random()
            }
        }
        return first
    }
}
