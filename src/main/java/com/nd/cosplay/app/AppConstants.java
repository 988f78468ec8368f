/*
 * Gives AppConfig's path separator a second class name.
 */
package com.nd.cosplay.app;

public class AppConstants {
    public static final String separator = AppConfig.separator;
}
