package androidx.lifecycle

import androidx.annotation.MainThread

/**
 * Returns a ViewModel of type `VM` from this provider.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewModelProvider.get(): VM =
    get(VM::class.java)
