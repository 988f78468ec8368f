/*
 * Touch listener that shows a theme's original image while a finger is down and restores the
 * current image on release or cancel. It always returns false, so the event is not consumed.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;

import java.io.File;

class ShowOriginalTouchListener implements View.OnTouchListener {

	final FragementCosplay owner;
	ShowOriginalTouchListener(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Touches are ignored while the left panel is missing or disabled, and the click
				// is then not logged.
				if(owner.leftLinearLayout == null || !owner.leftLinearLayout.isEnabled())
					break;
				String path = (String) v.getTag();
				String label = (String) v.getTag(R.id.bg_img_container);
				// Nothing is shown for a null, empty or missing file path, or while the data
				// manager is locked, but the click is still logged.
				if(path == null || path.isEmpty() || CosplayDataManager.getInstance().isLocked() ||
						!new File(path).exists() ){
					
				}else{
					if(owner.zoomHelper != null){
						owner.zoomHelper.disableGestures();
					}
					owner.showThemeOriginal(path);
				}
				EventLogger.logClick(owner.getActivity(), "ShowOriginal", label);
				break;
			case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	        	owner.applyPendingImage();
	        	owner.updateEffect();
	        	break;
	        default:
	        	break;
		}
		return false;
	}

}
