/*
 * Holds the decrease and increase buttons and the status text of one row.
 */
package com.nd.cosplay.ui.goods.widget;

import android.widget.Button;
import android.widget.TextView;

class ButtonViewHolder {
    public Button decreaseButton;
    public Button increaseButton;
    public TextView statusText;
}
