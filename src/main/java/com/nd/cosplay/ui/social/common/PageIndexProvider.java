/*
 * Supplies a current page index through a single getter method.
 */
package com.nd.cosplay.ui.social.common;

public interface PageIndexProvider {
    int getPageIndex();
}
