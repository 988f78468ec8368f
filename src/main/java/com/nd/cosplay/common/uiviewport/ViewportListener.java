/*
 * Callback a Viewport calls after a change, passing itself.
 */
package com.nd.cosplay.common.uiviewport;

/**
 * viewport变更通知
 */
public interface ViewportListener {
    void onViewportChanged(final Viewport vp);
}
