// Stand-in for Play Core 1.x (not served): the kinds of update flow.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    /**
     * Only FLEXIBLE here; the real class also defines IMMEDIATE, which is 1.
     */
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}
