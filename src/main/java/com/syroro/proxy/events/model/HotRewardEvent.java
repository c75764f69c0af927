package com.syroro.proxy.events.model;

/**
 * Posted when the user asks for the hot-start reward.
 */
public class HotRewardEvent {
}
