package com.nd.cosplay.ui.social.common;

/**
 * Refresh modes offered to hosts, each with its own value in 0x0 to 0x5.
 */
public enum RefreshMode {
    DISABLED(0x0),

    /**
     * Only allow the user to Pull from the start of the list. (Disables pull-to-refresh from the end of the list)
     */
    PULL_FROM_START(0x1),

    /**
     * Only allow the user to Pull from the end of the list. (Disables pull-to-refresh from the start of the list)
     */
    PULL_FROM_END(0x2),
    /**
     * Allow the user to both Pull from the start of the list, or the end.
     */
    BOTH(0x3),

    /**
     * Mode where refresh runs only when requested in code.
     */
    MANUAL_REFRESH_ONLY(0x4),

    /**
     * Pull from the start while automatic loading of more data is turned off.
     */
    PULL_FROM_START_AUTO_LOADING_DISABLE(0x5);

    private int value;

    RefreshMode(int value) {
        this.value = value;
    }
}
