/*
 * Callback interface that receives the view that was selected.
 */
package com.nd.cosplay.ui.common.decoration;

import android.view.View;

public interface ViewSelectCallback {
	void onViewSelected(View view);
}
