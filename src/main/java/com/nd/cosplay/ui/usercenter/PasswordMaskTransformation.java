/*
 * Changes only how the field displays; the text the field holds keeps its case.
 */
package com.nd.cosplay.ui.usercenter;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the user name in lower case, the form in which UserRegisterActivity checks and registers
 * it.
 */
class PasswordMaskTransformation extends ReplacementTransformationMethod {

    /**
     * Both arrays must keep the same length and order, since each character maps to the one at its
     * index: 'C' at index 2 shows as 'c'.
     */
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();

    PasswordMaskTransformation(final UserRegisterActivity activity) {
    }

    @Override
    protected char[] getOriginal() {
        return UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return LOWER;
    }
}
