/*
 * A bottom bar with a radio group of four buttons, inflated into this layout and bound through
 * xUtils field injection. show and hide toggle visibility, and hide keeps the bar's space in the
 * layout. clearSelection and setGroupCheckById change which button is checked.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;

public class LayoutBottomMain extends LinearLayout{
	
	@ViewInject(R.id.buttom_main)
	public RadioGroup radioGroup;
	
	@ViewInject(R.id.radiobutton_second)
	public RadioButton radioButtonSecond;
	
	@ViewInject(R.id.radiobutton_first)
	public RadioButton radioButtonFirst;
	
	@ViewInject(R.id.radiobutton_third)
	public RadioButton radioButtonThird;
	
	@ViewInject(R.id.radiobutton_fourth)
	public RadioButton radioButtonFourth;
	
	public LayoutBottomMain(Context context) {
		super(context);
		inflateView();
		// Injection looks up the annotated ids among the children just inflated, so it has to come
		// after inflateView.
		ViewUtils.inject(this);
	}

	public LayoutBottomMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
		ViewUtils.inject(this);
	}
	
	private void inflateView(){
		LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_main, this);
	}
	
	public void show(){
		setVisibility(View.VISIBLE);
	}
	
	public void hide(){
		setVisibility(View.INVISIBLE);
	}
	
	public void clearSelection(){
		radioGroup.clearCheck();
	}

	public void setGroupCheckById(int id) {
		int curCheckId = radioGroup.getCheckedRadioButtonId();
		// check() notifies the group's change listener, and this comparison skips the call when id
		// is already checked. Passing -1 clears the selection.
		if (curCheckId != id) {
			radioGroup.check(id);
		}
	}
}
