package com.nd.cosplay.common.utils;

/**
 * What CacheCleaner asks for when storage runs low.
 */
public interface CleanCallback {
    /** Delete cached topics last used before the given time in milliseconds; 0 means all. */
    void onCleanRequired(long milliseconds);

    /** Storage is nearly full even after cleaning. */
    void onMemoryPoor();
}
