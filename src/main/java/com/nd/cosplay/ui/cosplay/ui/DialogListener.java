/*
 * Callbacks for a ConfirmDialog's positive and negative button taps.
 */
package com.nd.cosplay.ui.cosplay.ui;

public interface DialogListener {
	public void onConfirm();
	
	public void onCancel();
}
