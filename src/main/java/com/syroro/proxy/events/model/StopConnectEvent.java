package com.syroro.proxy.events.model;

/**
 * Posted after the connection was stopped elsewhere, to reset the home screen.
 */
public class StopConnectEvent {
}
