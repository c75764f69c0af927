package com.syroro.proxy.events.model;

/**
 * Posted to restart the current connection when the home screen resumes.
 */
public class ReconnectEvent {
}
