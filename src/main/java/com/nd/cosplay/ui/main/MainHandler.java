/*
 * Handler whose handleMessage accepts message codes 0 through 8 and takes no action for any of
 * them; push callbacks use it to post Runnables.
 */
package com.nd.cosplay.ui.main;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
    	switch (msg.what) {
     	case 0:
     		break;
     	case 1:
     		break;
     	case 2:
     		break;
     	case 3:
     		break;
     	case 4:
     		break;
     	case 5:
     		break;
     	case 6:
     		break;
     	case 7:
     		break;
     	case 8:
     		break;
    	}
	}	
}
