/*
 * Callback that receives an event id and its data from the EventCenter listener lists.
 */
package com.nd.cosplay.app;

public interface EventListener {
    public void onEvent(int id, Object data);
}
