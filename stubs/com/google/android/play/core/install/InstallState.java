// Stand-in for Play Core 1.x (not served): the state of an update's download and install.
package com.google.android.play.core.install;

/**
 * One of the InstallStatus values.
 */
public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
