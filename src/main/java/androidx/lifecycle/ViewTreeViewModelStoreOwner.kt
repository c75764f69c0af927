/*
 * Finds the ViewModelStoreOwner attached to a view's tree, or null if there is none.
 */
package androidx.lifecycle

import android.view.View

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    return this.let { ViewTreeViewModelStoreOwner.get(it) }
}
