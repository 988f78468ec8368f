/*
 * Empty TextWatcherAdapter subclass whose constructor takes the mobile registration activity.
 */
package com.nd.cosplay.ui.usercenter;

/**
 * Base of the field watchers of UserRegisterMobileActivity; they override onTextChanged.
 */
abstract class ScrollListener extends TextWatcherAdapter {

    ScrollListener(final UserRegisterMobileActivity activity) {
    }
}
