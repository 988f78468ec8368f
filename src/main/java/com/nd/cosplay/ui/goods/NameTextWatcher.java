package com.nd.cosplay.ui.goods;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.cosplay.R;

/**
 * Marks the name field with an error while it is blank, through the activity's showFieldError.
 */
class NameTextWatcher implements TextWatcher {
	final GoodsAddressEditActivity activity;

	NameTextWatcher(GoodsAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.showFieldError(activity.nameEdit, s.toString(), R.string.address_edit_name_text_empty);
	}
}
