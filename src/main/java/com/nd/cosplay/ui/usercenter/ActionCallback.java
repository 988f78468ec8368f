/*
 * Callback with no arguments, which CallbackHandler runs for each message it handles.
 */
package com.nd.cosplay.ui.usercenter;

public interface ActionCallback
{
    void onEvent();
}
