// Stand-in for the obfuscated viewbinding interface b.d0.c (not served): a ViewBinding under another name.
package b.d0;

import androidx.viewbinding.ViewBinding;

/**
 * The bindings that implement this one are ViewBindings too.
 */
public interface c_2 extends ViewBinding {
}
