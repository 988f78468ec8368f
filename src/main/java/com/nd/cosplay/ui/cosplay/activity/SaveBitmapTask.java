/*
 * Runnable that shows the manager's output bitmap as the background and saves it. It records the
 * bitmap's size, recalculates the display rect, updates the preview, saves the cosplay, clears the
 * output bitmap and posts SaveCallbackTask. The early returns release the manager's lock with
 * setLock2(false) directly; the full path leaves that to the callback.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

class SaveBitmapTask implements Runnable {
	final FragementCosplay owner;
	final CosplayDataManager manager;
	final Model_BGTheme theme;
	final boolean showResult;
	final boolean refreshResult;
	final Model_Kind kind;
	
	SaveBitmapTask(FragementCosplay owner, CosplayDataManager manager, Model_BGTheme theme, boolean showResult, boolean refreshResult, Model_Kind kind) {
		super();
		this.owner = owner;
		this.manager = manager;
		this.theme = theme;
		this.showResult = showResult;
		this.refreshResult = refreshResult;
		this.kind = kind;
	}

	@Override
	public void run() {
		synchronized (this) {
			Bitmap bitmap = manager.getOutBitmap();
			if (bitmap == null) {
				manager.setLock2(false);
				return;
			}
			if (FragementCosplay.getInstanceOrNull() == null) {
				manager.setLock2(false);
				return;
			}
			// The work below uses the fragment returned by getInstance, not the owner field.
			FragementCosplay frag = FragementCosplay.getInstance();
			
			// set background
			Log.d("COSPLAY", "***  Save to tmp file");
			Context context = AppConfig2.context;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			Drawable dw = new BitmapDrawable(context.getResources(), bitmap);
			dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
			frag.backgroundView.setImageDrawable(dw);

			frag.setOutBitmapSize(width, height);
			manager.calcDisplayRect(width, height);

			frag.updateBackgroundPreview(theme.getCode(), showResult, refreshResult);

			frag.saveCosplay();
			// The bitmap is cleared after saveCosplay has run, so a repeat run finds null and only
			// releases the lock.
			manager.setOutBitmap((Bitmap) null);

			frag.backgroundView.post(new SaveCallbackTask(this));
		}
	}
}
