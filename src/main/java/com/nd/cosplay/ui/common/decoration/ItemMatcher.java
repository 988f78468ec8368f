package com.nd.cosplay.ui.common.decoration;

/**
 * What the tool panel hands the text panel's saved parameters to.
 */
public interface ItemMatcher extends ItemAdder {
}
