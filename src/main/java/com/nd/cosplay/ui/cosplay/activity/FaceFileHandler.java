/*
 * Main-thread handler that, on a message with what == 1 and a data bundle, passes its "FileName",
 * "SaveFileName" and "FaceType" values to the owning controller's updateFaceButton.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

    class FaceFileHandler extends Handler
    {
		final FacePickerController owner;
		
		FaceFileHandler(FacePickerController owner)
		{
			this.owner = owner;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				Bundle data = msg.getData();
				if (data != null)
				{
					owner.updateFaceButton((String)data.get("FileName"), (String)data.get("SaveFileName"), (Integer)data.get("FaceType"));
				}
			}
		}
    }
