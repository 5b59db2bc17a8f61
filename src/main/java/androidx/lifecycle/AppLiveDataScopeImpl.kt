// CoroutineLiveData and its clearSource/emitSource are internal to lifecycle-livedata-ktx.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.annotation.SuppressLint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Named apart from lifecycle-livedata-ktx's own LiveDataScopeImpl, which it would otherwise replace.
internal class AppLiveDataScopeImpl<T> (
    internal var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {
    /**
     * Adding Main.immediate last replaces any dispatcher in context, so setValue runs on the main
     * thread.
     */
    private val coroutineContext: CoroutineContext = context + Dispatchers.Main.immediate

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) = withContext(coroutineContext) {
        // Clearing first detaches any source an earlier emitSource added, so that source can no
        // longer overwrite the value set next. Both steps run on the main thread through
        // coroutineContext.
        target.clearSource()
        target.setValue(value)
    }

    /**
     * Runs target.emitSource on the main thread and returns the DisposableHandle it gives back,
     * which the caller can use to detach source later.
     */
    override suspend fun emitSource(source: LiveData<T>): DisposableHandle = withContext(coroutineContext) {
        target.emitSource(source)
    }

    /**
     * Reads target's current value directly, with no thread switch. It is null until target has a
     * value.
     */
    override val latestValue: T?
        get() = target.value
}
