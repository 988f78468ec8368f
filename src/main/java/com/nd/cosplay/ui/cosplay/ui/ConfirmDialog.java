/*
 * A themed dialog with a title, an optional embedded view and up to two buttons whose labels
 * depend on a button mode. The constructor only stores its arguments, and initViews builds the
 * views when onCreate runs as the dialog is first shown. Taps go through ButtonClickListener to
 * the DialogListener given to setListener and then to dismissAndClear, which restores the
 * background and detaches the embedded view.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

public class ConfirmDialog extends Dialog {
	private Context context;
	private String message;
	private TextView titleText;
	private LinearLayout customContainer;
	private TextView positiveButton, negativeButton;
	private LinearLayout customView;
	public static final int MODE_OK = 0;
	public static final int MODE_YESNO = 1;
	public static final int MODE_OK_ONLY = 2;
	public static final int MODE_OTHER = 3;
	/**
	 * Picks the label set in initViews; only MODE_OTHER reads buttonTexts.
	 */
	private int buttonMode = MODE_OK;
	private String[] buttonTexts;
	private View contentView;

	/**
	 * title becomes the single-line heading, customView may be null, and buttonTexts matters only
	 * in MODE_OTHER.
	 */
	public ConfirmDialog(Context context, String title, int theme,
			LinearLayout customView, int buttonMode, String[] buttonTexts) {
		super(context, theme);
		this.context = context;
		this.message = title;
		this.customView = customView;
		this.buttonMode = buttonMode;
		this.buttonTexts = buttonTexts;
	}

	public void initViews() {
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
		setContentView(contentView);
		// Alpha runs from 0 to 255, so 210 leaves the background slightly see-through;
		// dismissAndClear sets it back to 255.
		contentView.getBackground().setAlpha(210);
		titleText = (TextView) contentView.findViewById(R.id.title);
		titleText.setSingleLine(true);
		titleText.setText(message);
		customContainer = (LinearLayout) contentView.findViewById(R.id.custom_view);
		positiveButton = (TextView) contentView.findViewById(R.id.positive);
		negativeButton = (TextView) contentView.findViewById(R.id.negative);
		if (buttonMode == MODE_OK) {
			positiveButton.setText("确定");
			negativeButton.setText("取消");
		} else if (buttonMode == MODE_YESNO) {
			positiveButton.setText("是");
			negativeButton.setText("否");
		} else if (buttonMode == MODE_OK_ONLY) {
			positiveButton.setText("确定");
			negativeButton.setVisibility(View.GONE);
		} else if (buttonMode == MODE_OTHER
				&& (buttonTexts != null && buttonTexts.length > 0)) {
			// MODE_OTHER example: {"Save"} labels the positive button Save and hides the negative
			// one. With null or empty buttonTexts, or an unknown mode, no branch runs and the
			// labels from the layout stay.
			positiveButton.setText(buttonTexts[0]);
			if (buttonTexts.length > 1 && buttonTexts[1] != null) {
				negativeButton.setText(buttonTexts[1]);
			} else {
				negativeButton.setVisibility(View.GONE);
			}
		}

		if (customView != null) {
			customContainer.setVisibility(View.VISIBLE);
			// A view can have only one parent, so the same customView cannot be added to another
			// container until dismissAndClear removes it from this one.
			customContainer.addView(customView);
		}

		positiveButton.setOnClickListener(new ButtonClickListener(this));
		negativeButton.setOnClickListener(new ButtonClickListener(this));
		
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Only the window width is overridden, taken from a dimension resource in pixels.
		layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.accountview_dialog_width);
		window.setAttributes(layoutParams);
	}

	/**
	 * Must be set before either button is tapped, because ButtonClickListener calls it without a
	 * null check.
	 */
	DialogListener listener;

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}

	public void setDismissable(boolean dismissable) {
		// With false, the back key no longer closes the dialog.
		this.setCancelable(dismissable);
	}

	/**
	 * Empties both the container and the caller's customView, so that view comes back with no
	 * children and without a parent.
	 */
	public void dismissAndClear(){
		contentView.getBackground().setAlpha(255);
		if(customContainer!=null){
			customContainer.removeAllViews();
		}
		if(customView!=null){			
			customView.removeAllViews();
		}
		if(contentView!=null){
			// Dialog.cancel() fires any OnCancelListener registered on the Dialog itself; that
			// listener is separate from DialogListener.onCancel.
			this.cancel();
		}
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are built on first show, so setListener and setDismissable may be called before
		// show().
		this.initViews();
	}
}
