/*
 * Lazily creates one coroutine scope per ViewModel and stores it under a tag key, so later reads
 * return the same instance; it pairs a SupervisorJob with Dispatchers.Main.immediate.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

/**
 * [CoroutineScope] tied to this [ViewModel].
 *
 * This scope is bound to
 * [Dispatchers.Main.immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 */
val ViewModel.viewModelScope: CoroutineScope
    get() {
        var scope: CoroutineScope? = getTag(JOB_KEY)
        if (scope == null) {
            // If another call stored a scope first, setTagIfAbsent keeps and returns that existing
            // one.
            scope = setTagIfAbsent(
                JOB_KEY,
                CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            )
        }
        return scope!!
    }
