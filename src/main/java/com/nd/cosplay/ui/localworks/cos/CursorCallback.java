/*
 * Receives the image cursor produced by the background media query.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.database.Cursor;

public interface CursorCallback{
	public void onCursorLoaded(Cursor cursor);
}
