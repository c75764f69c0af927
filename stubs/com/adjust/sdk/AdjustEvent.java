// Stand-in for the Adjust SDK (not served): an event to track, named by its token.
package com.adjust.sdk;

/**
 * An event token.
 */
public class AdjustEvent {
    private final String eventToken;

    /**
     * Any token is kept; Adjust's AdjustEvent checks its format.
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public String getEventToken() {
        return eventToken;
    }
}
