/*
 * Starts a background thread that queries device images, and delivers the cursor to a callback
 * through a Handler made on the calling thread.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.content.Context;

import com.nd.cosplay.app.AppConfig2;

public class LocalMediaLoader{
	
	Context context;
	String mediaDirectory=AppConfig2.rootPath+"/NDCosplay/COSPLAYMEDIA";
	
	public LocalMediaLoader(Context context){
		this.context=context;
	}
	
	/**
	 * Call this from a thread with a Looper, such as the main thread, because the Handler binds to
	 * that thread's Looper.
	 */
	public void loadImages(CursorCallback callback){
		CursorHandler cursorHandler=new CursorHandler(this, callback);
		Thread thread=new Thread(new MediaQueryTask(this,cursorHandler));
		thread.start();
	}
}
