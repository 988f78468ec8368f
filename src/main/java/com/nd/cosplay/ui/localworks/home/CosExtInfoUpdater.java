/*
 * Runs on the background thread started by updateCosExtInfo, writing into each picture's JPEG the
 * text cut from its path by extractParam, then setting a preference flag so that later loads in
 * MediaQueryCallback skip this pass.
 */
package com.nd.cosplay.ui.localworks.home;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.List;
import java.util.ListIterator;

class CosExtInfoUpdater implements Runnable {
	
	final LocalCosWorksFragment fragment;
	final List pictures;
	
	CosExtInfoUpdater(LocalCosWorksFragment fragment, List pictures) {
		this.fragment = fragment;
		this.pictures = pictures;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		ListIterator it = pictures.listIterator();
		while (it.hasNext()) {
			String path = ((PictureItem) it.next()).getPath();
			// extractParam yields an empty string when the path lacks an '=' or a '.'.
			String writeExt = fragment.extractParam(path);
			com.nd.cosplay.common.utils.JpgEmbeddedText.writeEmbeddedText(
					path, writeExt);
		}
		// The flag is only reached after the loop completes, so an exception thrown inside the
		// loop leaves it false and the next load starts the pass again.
		SettingsPrefs.putBoolean2(MyApplication.getAppContext(), "KEY_USER_UPDATE_COS_EXT_INFO", true);
	}
	
}
