/*
 * Callback for EventCenter observers, which are notified for an event id before any listeners.
 */
package com.nd.cosplay.app;

public interface EventObserver {
    public void onGlobalEvent(int id, Object data);
}
