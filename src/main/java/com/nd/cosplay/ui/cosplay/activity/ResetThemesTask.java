/*
 * When the Timer fires, 1500 ms after scheduleReset, calls resetThemes(false) on the owning bar.
 */
package com.nd.cosplay.ui.cosplay.activity;

import java.util.TimerTask;

class ResetThemesTask extends TimerTask {

    final CosplayThemeBar owner;

    ResetThemesTask(CosplayThemeBar cosplayThemeBar) {
        owner = cosplayThemeBar;
    }

    @Override
    public void run() {
        owner.resetThemes(false);
    }
}
