/*
 * Item whose checked state can be set and whose selected value can be read.
 */
package com.nd.cosplay.ui.social.common;

public interface SelectableItem {
    void setChecked(boolean checkedState);
    Object getSelectedItem();
}
