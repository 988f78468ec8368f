/*
 * Re-checks the phone field after every edit; showFieldError receives the full current text and
 * the message to use when it is empty.
 */
package com.nd.cosplay.ui.goods;

import android.text.Editable;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.usercenter.TextWatcherAdapter;

/**
 * Marks the phone field with an error while it is blank, through the activity's showFieldError.
 */
class PhoneTextWatcher extends TextWatcherAdapter {
	final GoodsAddressEditActivity activity;

	PhoneTextWatcher(GoodsAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Passing phoneEdit puts the error on the phone field rather than on another field.
		activity.showFieldError(activity.phoneEdit, s.toString(), R.string.address_edit_phone_text_empty);
	}
}
