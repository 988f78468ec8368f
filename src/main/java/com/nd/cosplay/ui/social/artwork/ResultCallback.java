/*
 * Callback receiving a success flag, a result object and a ConcreteArtworkCallback.
 */
package com.nd.cosplay.ui.social.artwork;

public interface ResultCallback {
    void handleResult(boolean bIsSuccess, Object data, ConcreteArtworkCallback bChanged);
}
