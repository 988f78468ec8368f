/*
 * A horizontally scrolling radio group of highlight buttons, inflated here and bound by xUtils
 * injection. selectItemAt picks a child by index and hands it to selectButton, which checks it and
 * posts a CosItemScrollRunnable to the scroller's message queue.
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
import com.nd.cosplay.ui.common.HighLightRadioButton;

public class LayoutBottom_BGSubItems extends LinearLayout {

	@ViewInject(R.id.bg_middle_item_scrollview)
	public HorizontalScrollView scrollView;

	@ViewInject(R.id.bg_middle_item_RadioGroup)
	public RadioGroup radioGroup;

	public LayoutBottom_BGSubItems(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bg_subitems, this);
		ViewUtils.inject(this);
	}

	public LayoutBottom_BGSubItems(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bg_subitems, this);
		ViewUtils.inject(this);
	}

	private void scrollTo(View view) {

		scrollView.post(new CosItemScrollRunnable(this, view));

	}

	public boolean selectItemAt(int pos) {
		// An index at or past the child count returns false. A negative index makes getChildAt
		// return null, which selectButton also rejects.
		if (pos >= this.radioGroup.getChildCount()) {
			return false;
		}
		// Each child is cast to HighLightRadioButton, so the group must hold only that type.
		return this.selectButton((HighLightRadioButton) this.radioGroup.getChildAt(pos));
	}

	public boolean selectButton(HighLightRadioButton btn) {
		if (btn == null) {
			return false;
		}
		btn.setChecked(true);
		scrollTo(btn);

		return true;
	}
}
