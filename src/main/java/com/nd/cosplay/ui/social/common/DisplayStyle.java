/*
 * Two ways to present items, as a list or as a grid.
 */
package com.nd.cosplay.ui.social.common;

public enum DisplayStyle {
    DISPLAY_STYLE_LIST,
    DISPLAY_STYLE_GRID;
}
