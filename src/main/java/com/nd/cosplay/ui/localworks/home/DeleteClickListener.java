/*
 * Delete button handler: with at least one picture selected it shows a confirm dialog and hands
 * the answer to DeleteConfirmListener; with nothing selected the click is ignored.
 */
package com.nd.cosplay.ui.localworks.home;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {

	final LocalCosWorksFragment fragment;

	DeleteClickListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getSelectedCount() != 0) {
			String str = fragment.getResources().getString(R.string.confirm_delete_hint);
			final ConfirmDialog dialog = new ConfirmDialog(
					fragment.context, str, R.style.cosplay_activity_Dialog, null,
					0, null);
			dialog.show();
			// The listener receives the dialog itself so that both of its callbacks can dismiss
			// it.
			dialog.setListener(new DeleteConfirmListener(this,dialog));
		}
	}
	
}
