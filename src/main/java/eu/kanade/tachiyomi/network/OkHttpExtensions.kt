/*
 * Bridges OkHttp's callback calls into coroutines. await suspends until a response or an I/O
 * failure arrives, and awaitSuccess adds a status check.
 */
package eu.kanade.tachiyomi.network

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class HttpException(val code: Int) : IllegalStateException("HTTP error $code")

/**
 * Runs the call on OkHttp's dispatcher; cancelling the coroutine cancels the call.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(
        object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // If the coroutine was already cancelled, the lambda closes the response so its
                // body is released.
                continuation.resume(response) { response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                // After cancellation the continuation is already finished, so the failure caused
                // by cancel() is dropped.
                if (!continuation.isCancelled) continuation.resumeWithException(e)
            }
        },
    )
    continuation.invokeOnCancellation { cancel() }
}

/**
 * Like await, but a non-2xx answer throws HttpException.
 */
suspend fun Call.awaitSuccess(): Response {
    val response = await()
    if (!response.isSuccessful) {
        // Closed before throwing, because the caller never receives this response to close it.
        response.close()
        throw HttpException(response.code)
    }
    return response
}
