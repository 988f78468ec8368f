/*
 * Holds one shared path, which AppConfig2.init sets to the storage root plus separator.
 */
package com.nd.cosplay.app;

public class AppInfo {
    /** Root the topic files are downloaded under; set by AppConfig2.init. */
    public static String TOPIC_DIRECTORY;
}
