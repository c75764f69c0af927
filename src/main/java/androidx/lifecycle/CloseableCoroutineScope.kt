/*
 * Wraps a coroutine context as a scope that its owner can end: close cancels the context's Job,
 * and with it every coroutine started in the scope.
 */
package androidx.lifecycle

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The scope kept in a ViewModel's tags by [viewModelScope]. The ViewModel closes its Closeable tags
 * when it is cleared, which cancels the scope's coroutines.
 */
internal class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
