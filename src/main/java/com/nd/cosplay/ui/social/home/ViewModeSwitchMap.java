/*
 * Builds the lookup table that a switch on DisplayStyle reads: DISPLAY_STYLE_GRID's ordinal maps
 * to 1, and every other ordinal stays 0, so it matches no case.
 */
package com.nd.cosplay.ui.social.home;

import com.nd.cosplay.ui.social.common.DisplayStyle;

class ViewModeSwitchMap {
    // Maps display style constants to switch case indices
    static final int[] $SwitchMap$com$nd$cosplay$ui$social$common$DisplayStyle = new int[DisplayStyle.values().length];

    static {
        // NoSuchFieldError is caught so that a DisplayStyle without that constant still lets this
        // class load, leaving its table all zeros.
        try {
            $SwitchMap$com$nd$cosplay$ui$social$common$DisplayStyle[DisplayStyle.DISPLAY_STYLE_GRID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
