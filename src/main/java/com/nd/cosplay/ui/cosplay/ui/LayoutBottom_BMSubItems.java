/*
 * A scrolling radio group with two fixed buttons, firstButton and secondButton, followed by
 * indexed items. The first selection goes through collapseAndSelect, which shrinks both fixed
 * buttons to zero width, hides them and scrolls to the chosen button. Later selections only
 * scroll, through updateSelection. Scrolling and resizing are posted as runnables on the scroller,
 * and when animating is set the target button is left in pendingView for them. selectItem lets
 * callers drive the same path by item index.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.annotation.SuppressLint;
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

@SuppressLint("Instantiatable")
public class LayoutBottom_BMSubItems extends LinearLayout {
	public View rootView;

	@ViewInject(R.id.bg_middle_item_scrollview)
	public HorizontalScrollView scrollView;

	@ViewInject(R.id.bm_middle_item_RadioGroup)
	public RadioGroup radioGroup;

	@ViewInject(R.id.bm_middle_item_reset)
	public CustomRadioButton firstButton;

	@ViewInject(R.id.bm_middle_item_setting)
	public CustomRadioButton secondButton;

	/**
	 * Switches from the collapse path to the plain scroll path after the first selection, whether
	 * it came from a tap or from selectItem.
	 */
	private boolean hasSelectedOnce = false;
	private boolean animating = false;
	public CustomRadioButton selectedItem = null;
	
	/**
	 * Holds the button to reach when work is deferred to a posted runnable; collapseAndSelect sets
	 * it in both branches.
	 */
	public View pendingView;
	public int pendingIndex;

	public LayoutBottom_BMSubItems(Context context) {
		super(context);
		rootView  = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bm_subitems, this);
		ViewUtils.inject(this);
		setupListeners();
	}

	public LayoutBottom_BMSubItems(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView  = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bm_subitems, this);
		// No setupListeners call here, so when built from XML, taps on the two fixed buttons get
		// no collapse or scroll handling.
		ViewUtils.inject(this);
	}

	private void setupListeners() {
		hasSelectedOnce = false;

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the two fixed buttons are handled. Other checked ids, including -1 from
				// clearing the group, fall through with no effect.
				if (checkedId == firstButton.getId()) {
					if(!hasSelectedOnce){
						collapseAndSelect(firstButton);
						hasSelectedOnce = true;
					} else {
						updateSelection(firstButton);
					}
				} else if (checkedId == secondButton.getId()) {
					if(!hasSelectedOnce){
						collapseAndSelect(secondButton);
						hasSelectedOnce = true;
					} else {
						updateSelection(secondButton);
						secondButton.updateStub(1);
					}
				}
			}

		});

	}

	private void updateSelection(View btn){
		if(btn != null) {
			if(!animating) {
				this.scrollToView(btn);
			} else {
				pendingView = btn;
				this.scrollView.post(new BMCenterRunnable(this));
			}
		}
	}

	private void collapseAndSelect(View btn) {
		pendingView = btn;
		if(!animating) {
			// Setting width 0 as well as GONE keeps the width at 0 if the buttons are later made
			// visible again.
			LayoutParams params1 = (LayoutParams) firstButton.getLayoutParams();
			params1.width = 0;
			firstButton.setLayoutParams(params1);
			firstButton.setVisibility(View.GONE);

			LayoutParams params2 = (LayoutParams) secondButton.getLayoutParams();
			params2.width = 0;
			secondButton.setLayoutParams(params2);
			
			secondButton.setVisibility(View.GONE);
			
			this.scrollToView(btn);
		} else {			
			// While animating, the buttons become INVISIBLE, which keeps their space, and
			// BMWidthRunnable is posted; pendingView, set above, carries the chosen button.
			firstButton.setVisibility(View.INVISIBLE);
			secondButton.setVisibility(View.INVISIBLE);
			this.scrollView.post(new BMWidthRunnable(this));
		}
	}

	private void scrollToView(View view) {
		this.scrollView.post(new BMScrollRunnable(this, view));
	}

	public boolean selectItem(int pos) {
		// Item positions are offset by one child: pos 0 reads child 1, so child 0 is never reached
		// here. Past the end, getChildAt returns null and the method returns false.
		CustomRadioButton btn= (CustomRadioButton) radioGroup.getChildAt(pos+1);
		if(btn == null) 
			return false;
		// setChecked runs the group's change listener before the branch below.
		btn.setChecked(true);
		if(!this.hasSelectedOnce) {
			collapseAndSelect(btn);
			hasSelectedOnce = true;
		} else {
			updateSelection(btn);
		}
		return true;
	}

	/**
	 * Returns the public field, which this class never assigns itself.
	 */
	public CustomRadioButton getSelectedItem() {
		return selectedItem;
	}
}
