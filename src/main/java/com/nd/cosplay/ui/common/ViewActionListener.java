/*
 * Callbacks reporting that a view became selected or deselected.
 */
package com.nd.cosplay.ui.common;

import android.view.View;

public interface ViewActionListener {
    void onViewSelected(View view);
    void onViewDeselected(View view);
}
