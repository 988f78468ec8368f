/*
 * Marker interface for social items; it declares no methods.
 */
package com.nd.cosplay.ui.social.common;

public interface SocialItemMarker {

}
