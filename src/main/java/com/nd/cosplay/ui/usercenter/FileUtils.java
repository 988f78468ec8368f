/*
 * Adds nothing to TextWatcherAdapter but a constructor taking the reset screen's activity.
 */
package com.nd.cosplay.ui.usercenter;

/**
 * Base of the field watchers of ResetPasswordMobileActivity; they override onTextChanged.
 */
abstract class FileUtils extends TextWatcherAdapter {

    FileUtils(final ResetPasswordMobileActivity activity) {
    }
}
