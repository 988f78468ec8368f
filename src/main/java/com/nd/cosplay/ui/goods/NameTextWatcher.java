/*
 * Re-checks the name field after every edit; showFieldError receives the full current text and the
 * message to use when it is empty.
 */
package com.nd.cosplay.ui.goods;

import android.text.Editable;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.usercenter.TextWatcherAdapter;

/**
 * Marks the name field with an error while it is blank, through the activity's showFieldError.
 */
class NameTextWatcher extends TextWatcherAdapter {
	final GoodsAddressEditActivity activity;

	NameTextWatcher(GoodsAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Passing nameEdit puts the error on the name field rather than on another field.
		activity.showFieldError(activity.nameEdit, s.toString(), R.string.address_edit_name_text_empty);
	}
}
