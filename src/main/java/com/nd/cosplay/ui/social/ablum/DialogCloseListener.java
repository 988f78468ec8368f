/*
 * Closes a ConfirmDialog and finishes the fragment's activity whichever button is chosen, so the
 * screen never stays open after the dialog.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class DialogCloseListener implements DialogListener {
	final ConcreteAlbumFragment fragment;
	final ConfirmDialog dialog;

	DialogCloseListener(ConcreteAlbumFragment concreteAlbumFragment,
						ConfirmDialog dialog) {
		this.fragment = concreteAlbumFragment;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		// Dismissing first keeps the dialog from outliving its finishing activity.
		dialog.dismiss();
		fragment.getActivity().finish();
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
		fragment.getActivity().finish();
	}
}
