// SafeCollector is internal to kotlinx-coroutines-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sharedflow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * [FlowCollector] that forwards emitted values to [collector] and runs [action]
 * through a [SafeCollector] when [onSubscription] is called.
 * Then it runs the wrapped collector's own subscription action when that is one too.
 */
internal class SubscribedFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    suspend fun onSubscription() {
        // Wrapping collector with the current context makes values emitted by action subject to
        // the context-preservation checks SafeCollector applies.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            // In finally so the collector is released even when action throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
        // A collector wrapped by another subscription runs its own action next.
        if (collector is SubscribedFlowCollector) collector.onSubscription()
    }
}
