/*
 * Carries one int in a final field; senders and subscribers give each value its meaning.
 */
package com.syroro.proxy.events.model;

/**
 * Posted when a dialog screen closes; type tells which one (1 is the reward dialog).
 */
public class CloseDialogEvent {
    private final int type;

    public CloseDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
