/*
 * Horizontal strip of brush options. It inflates its layout into itself, binds the radio group and
 * scroll view through xUtils injection, and lets callers check an item by index and scroll it into
 * view.
 */
package com.nd.cosplay.ui.common.brush;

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

public class LayoutBrushSubItems extends LinearLayout {

	@ViewInject(R.id.myGallery)
	public RadioGroup radioGroup;

	@ViewInject(R.id.myHorizontalScrollView)
	public HorizontalScrollView scrollView;

	/**
	 * Posted rather than run at once, so the scroll runs after the work already queued on the UI
	 * thread.
	 */
	private void scrollToView(final View itemView) {
		scrollView.post(new ScrollIntoViewTask(this, itemView));
	}

	public LayoutBrushSubItems(final Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_brush_sub_items, this);
		// Injection must follow inflation, because the annotated fields are found among the
		// inflated children.
		ViewUtils.inject(this);
	}

	public LayoutBrushSubItems(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_brush_sub_items, this);
		ViewUtils.inject(this);
	}

	/**
	 * Returns false and changes nothing when no child exists at position; each child must be a
	 * CustomRadioButton or the cast throws.
	 */
	public boolean selectItem(final int position) {
		final CustomRadioButton itemChild = (CustomRadioButton) radioGroup.getChildAt(position);
		if (itemChild == null) {
			return false;
		}
		itemChild.setChecked(true);
		scrollToView(itemChild);
		return true;
	}
}
