/*
 * Forwards every value a Flow collects into a LiveDataScope, suspending collection until each emit
 * into that scope returns.
 */
package androidx.lifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowAsLiveData<T> (private val flow: Flow<T>) {

    suspend fun collectInto(receiver: LiveDataScope<T>) {
        flow.collect(LiveDataEmitter(receiver))
    }

    private class LiveDataEmitter<T> (val scope: LiveDataScope<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) = scope.emit(value)
    }
}
