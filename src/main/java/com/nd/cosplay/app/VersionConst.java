/*
 * HomePageURL is fixed at class load; later server property changes miss it.
 */
package com.nd.cosplay.app;

public class VersionConst {
    /** Topic data set the shipped database holds; picks the zone ids and the upgrade script. */
    public static final int TopicVersion = 3;

    public static final String HomePageURL = AppConfig.getWebHost();
}
