/*
 * Handles clicks on eraser size items. Each click reads the item's tags, sets the eraser size on
 * the cosplay fragment's brush manager, saves the size and sets the fragment's panel state to 3.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;

public class EraserPanelController implements View.OnClickListener {
	public static final String TAG = EraserPanelController.class.getSimpleName();

	private Context context;
	private ViewGroup parentView;
	private LinearLayout container;
	private LinearLayout eraserSizeLayout;
	private boolean clickEnabled = true;

	public EraserPanelController(Context context, ViewGroup parent, LinearLayout container) {
		this.context = context;
		this.container = container;
		this.parentView = parent;
	}

	public void ensureLayout() {
		if (eraserSizeLayout == null) {
			// Fetched lazily from the fragment's helper the first time, then kept.
			eraserSizeLayout = FragementCosplay.getInstance().getBgTurnHelperOrNull().getSubLayout();
		}
	}

	/**
	 * save the eraser name
	 * 
	 * @param aName
	 *            the eraser name
	 */
	public void saveEraserName(String aName) {
		SettingsPrefs.putString2(context, "KEY_ERASER_NAME", aName);
	}

	@Override
	public void onClick(View view) {
		if (!view.getClass().equals(CustomRadioButton.class))
		{
			return;
		}
		// clickEnabled blocks nested clicks while one is being handled, and is restored
		// afterwards.
		if (clickEnabled) {
			clickEnabled = false;
			CustomRadioButton customRadioButton = (CustomRadioButton) view;
			if (customRadioButton != null)
			{
			// The id tag must hold an Integer and the name tag a Float; the Float is the scale
			// sent to the manager, and the Integer is saved as text.
			int eraserSize = (Integer) customRadioButton.getTag(R.id.navigation_radioBtn_id);
			float scaleSize = (Float) customRadioButton.getTag(R.id.navigation_radioBtn_name);
			FragementCosplay.getInstance().getBgTurnHelperOrNull().getBrushManager().setEraserSize(scaleSize);
			saveEraserName("" + eraserSize);
			//切换编辑模式
			FragementCosplay.getInstance().getBgTurnHelperOrNull().setPanelState(3);
			}

			clickEnabled = true;
		}
	}
}
