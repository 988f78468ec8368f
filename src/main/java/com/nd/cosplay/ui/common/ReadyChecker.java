/*
 * Single yes-or-no query reporting whether the implementer is ready.
 */
package com.nd.cosplay.ui.common;

public interface ReadyChecker {
    boolean isReady();
}
