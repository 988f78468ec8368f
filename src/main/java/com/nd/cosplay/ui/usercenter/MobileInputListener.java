/*
 * Adds just a constructor on TextWatcherAdapter, so callbacks not overridden ignore edits.
 */
package com.nd.cosplay.ui.usercenter;

/**
 * Base of the field watchers of VerifyMobileActivity; they override onTextChanged.
 */
abstract class MobileInputListener extends TextWatcherAdapter {

    MobileInputListener(final VerifyMobileActivity activity) {
    }
}
