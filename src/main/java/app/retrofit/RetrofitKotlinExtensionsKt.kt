package app.retrofit

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/**
 * Suspends and resumes the caller with the Exception [t] thrown, dispatched on [Dispatchers.Default].
 */
suspend fun suspendAndThrow(t: Exception): Nothing = suspendCoroutineUninterceptedOrReturn { continuation ->
    Dispatchers.Default.dispatch(continuation.context, Runnable {
        // Resuming through the intercepted continuation delivers the exception on the caller's own
        // dispatcher, not the Default thread.
        continuation.intercepted().resumeWithException(t)
    })
    // Always suspends first, so the throw is never raised synchronously in the caller's frame.
    COROUTINE_SUSPENDED
}
