/*
 * Reacts to a font radio button being checked: reads that button's typeface and path tag, stores
 * the path on the popup and previews the face on its edit field.
 */
package com.nd.cosplay.ui.common.decoration;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.HightLightRadioTypeface;

class FontCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final DecorationPopup owner;

	FontCheckedListener(DecorationPopup decorationPopup) {
		owner = decorationPopup;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedButtonId) {
		int checkedId=group.getCheckedRadioButtonId();
		HightLightRadioTypeface tv = (HightLightRadioTypeface) group.findViewById(checkedId);
		Typeface tf = tv.getTypeface();
		String newFontPath = (String) tv.getTag(R.id.flag_font_path);
		owner.setFontPath(newFontPath);
		owner.editText.setTypeface(tf);
		// Saves at once only when no edit is pending and loadFromView is not replaying saved
		// values.
		if (owner.confirmView.getVisibility() == View.GONE && !owner.updating) {
			owner.commit();
		}
	}
}
