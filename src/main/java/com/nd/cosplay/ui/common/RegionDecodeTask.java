/*
 * Background task that cuts a bitmap into full-width horizontal strips of tileHeight rows, decodes
 * each with a BitmapRegionDecoder into the view's tile array, then messages the view's handler to
 * redraw. Any exception is only printed.
 */
package com.nd.cosplay.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;

import java.io.InputStream;

class RegionDecodeTask implements Runnable {

	final Bitmap bitmap;
	final LargeImageView view;

	RegionDecodeTask(LargeImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {

		try {
			int w = bitmap.getWidth(), h = bitmap.getHeight();

			// Strip count rounds up: height 1000 with tileHeight 300 gives 3, plus 1 for the
			// 100-row remainder, so 4.
			int ht = h / view.tileHeight;
			if (h % view.tileHeight != 0)
				ht++;

			final InputStream bitmapInput = view.bitmapToStream(this.bitmap);
			view.regionDecoder = BitmapRegionDecoder.newInstance(bitmapInput, true);
			view.tiles = new Bitmap[ht];
			for (int i = 0; i < ht; i++) {
				// An image shorter than one strip yields a single strip of its own height.
				if (this.bitmap.getHeight() < view.tileHeight) {
					view.tempRect.set(0, view.tileHeight * i, w, view.tileHeight * i + this.bitmap.getHeight());
				} else {
					// Full strips get tileHeight rows and the last gets the remainder; strip 3 of
					// that 1000-row image spans rows 900 to 1000.
					int relH = (this.bitmap.getHeight() / view.tileHeight) >= (i + 1) ? view.tileHeight : (this.bitmap.getHeight() % view.tileHeight);
					view.tempRect.set(0, view.tileHeight * i, w, view.tileHeight * i + relH);
				}

				view.tiles[i] = view.regionDecoder.decodeRegion(view.tempRect, null);
			}
			view.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
