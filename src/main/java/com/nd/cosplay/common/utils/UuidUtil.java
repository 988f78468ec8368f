/*
 * Produces random UUID strings with the hyphens removed, giving 32 hex characters for unique file
 * names.
 */
package com.nd.cosplay.common.utils;

import java.util.UUID;

public class UuidUtil {

    /**
     * 生成32位uuid
     */
    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "");
    }

}
