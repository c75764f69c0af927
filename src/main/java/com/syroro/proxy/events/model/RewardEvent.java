/*
 * Carries one final flag: true when the reward screen was confirmed, false when it was closed.
 */
package com.syroro.proxy.events.model;

/**
 * Posted when a reward flow ends, successful or not.
 */
public class RewardEvent {
    private final boolean success;

    public RewardEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
