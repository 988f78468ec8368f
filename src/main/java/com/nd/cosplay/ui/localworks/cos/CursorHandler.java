/*
 * Handler that unpacks the cursor posted by MediaQueryTask and hands it to the callback on the
 * thread that created this handler.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

class CursorHandler extends Handler{
	final LocalMediaLoader loader;
	final CursorCallback callback;
	
	CursorHandler(LocalMediaLoader loader,CursorCallback callback){
		this.loader=loader;
		this.callback=callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		callback.onCursorLoaded((Cursor)msg.obj);
	}
}
