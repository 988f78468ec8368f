/*
 * Eraser options panel that inflates its layout into itself and runs xUtils injection;
 * selectedItem is exposed to callers and starts null.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.CustomRadioButton;

public class LayoutEraserSubItems extends LinearLayout {

	public CustomRadioButton selectedItem = null;

	public CustomRadioButton getSelectedItem() {
		return selectedItem;
	}

	public View contentView = null;
	private boolean initialized = false;
	private boolean pressed = false;

	public LayoutEraserSubItems(Context context, AttributeSet attrs) {
		super(context, attrs);
		// inflate with this as root returns the root, so contentView refers to this layout itself.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_eraser_sub_items, this);
		ViewUtils.inject(this);
	}

}
