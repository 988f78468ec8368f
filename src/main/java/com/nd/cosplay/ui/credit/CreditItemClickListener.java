/*
 * Callback type that reports a tapped item's view and its list position.
 */
package com.nd.cosplay.ui.credit;

import android.view.View;

public interface CreditItemClickListener {

    void onItemClick(View view, int position);
}
