/*
 * Callback run when a login requirement is satisfied; it receives no arguments.
 */
package com.nd.cosplay.session;

public interface LoginCallback {
    public void onComplete();
}
