// Stand-in for Play Core 1.x (not served): the states of an update's download and install.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    /**
     * The real class also defines INSTALLING, INSTALLED, FAILED and CANCELED, which this stub
     * never reports.
     */
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
