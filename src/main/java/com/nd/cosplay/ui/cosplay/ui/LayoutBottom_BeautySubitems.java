/*
 * A horizontally scrolling radio group, inflated into this layout and bound by xUtils injection,
 * with a public selectedItem field that tracks the checked button. The change listener is
 * registered only by the single-argument constructor. It replaces selectedItem with the newly
 * checked button only when selectedItem is already non-null, so a caller must set it first.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.CustomRadioButton;

public class LayoutBottom_BeautySubitems extends LinearLayout {
	public View rootView;
	public boolean initialized = false;
	public CustomRadioButton selectedItem = null;

	@ViewInject(R.id.beauty_horizontalscr_subitems)
	public HorizontalScrollView scrollView;

	@ViewInject(R.id.beauty_subitems)
	public RadioGroup radioGroup;

	public LayoutBottom_BeautySubitems(Context context) {
		super(context);
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_bottom_beauty_subitems, this);
		ViewUtils.inject(this);
		setupListeners();
	}

	public LayoutBottom_BeautySubitems(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_bottom_beauty_subitems, this);
		ViewUtils.inject(this);
	}

	private void setupListeners() {
		initialized = false;
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// -1 arrives when the group is cleared; selectedItem then keeps its previous
				// button.
				if (checkedId != -1 && selectedItem != null) {
					selectedItem = (CustomRadioButton) group
							.findViewById(checkedId);
				}
			}
		});
	}
}
