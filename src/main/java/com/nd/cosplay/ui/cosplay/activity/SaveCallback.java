/*
 * Callback for a save: onResultReady gets the outcome and file path, and onStateChanged gets an
 * enabled flag.
 */
package com.nd.cosplay.ui.cosplay.activity;

public abstract interface SaveCallback {
   public abstract void onResultReady(boolean success, String path);

   public abstract void onStateChanged(boolean enabled);
}
