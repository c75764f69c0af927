package com.syroro.proxy.events.model;

/**
 * Posted to redraw the home screen in its connected look.
 */
public class ReloadUiEvent {
}
