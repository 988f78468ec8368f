/*
 * Reads the storage level on a new background thread and asks the callback to clear cached topics
 * older than a cutoff; both callback methods run on that thread, not the caller's.
 */
package com.nd.cosplay.common.utils;

/**
 * Frees storage by the storage level: level 2 removes topics unused for 30 days, level 3 those
 * unused for 7 days, level 4 all of them and reports poor storage.
 */
public class CacheCleaner {
    private static final long DAY = 24L * 3600 * 1000;

    public static void startClean(final CleanCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int level = StorageUtils.getStorageLevel();
                long now = System.currentTimeMillis();
                if (level == 2) {
                    // The cutoff is an absolute time: now minus 30 days in milliseconds.
                    callback.onCleanRequired(now - 30 * DAY);
                } else if (level == 3) {
                    callback.onCleanRequired(now - 7 * DAY);
                } else if (level == 4) {
                    // 0 asks for everything to go; any level other than 2, 3 or 4 does nothing.
                    callback.onCleanRequired(0);
                    callback.onMemoryPoor();
                }
            }
        }).start();
    }
}
