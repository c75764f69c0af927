// Stand-in for the obfuscated once-flag store e.a.g (not served): the same flags as flags.store.FlagStore.
package e.a;

import flags.store.FlagStore;

/**
 * e = done before, o = mark done.
 */
public final class g_2 {
    private g_2() {
    }

    public static boolean e(String tag) {
        return FlagStore.isSet(tag);
    }

    public static void o(String tag) {
        FlagStore.set(tag);
    }
}
