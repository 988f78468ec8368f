/*
 * Adds only a constructor; every TextWatcher callback stays empty until a subclass overrides it.
 */
package com.nd.cosplay.ui.usercenter;

/**
 * Base of the field watchers of UserRegisterActivity; they override onTextChanged.
 */
abstract class ActivityTextWatcher extends TextWatcherAdapter {

    ActivityTextWatcher(final UserRegisterActivity activity) {
    }
}
