/*
 * Handler on the thread that created the DecorationSelector. Message 1130 redraws a button's
 * download overlay from a percentage in arg1, and message 1132 re-sends the current selection to
 * the selector's listener.
 */
package com.nd.cosplay.ui.common.decoration;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.common.widget.CustomRadioButton;

class DecorationMessageHandler extends Handler {
	final DecorationSelector owner;
	
	DecorationMessageHandler(DecorationSelector paramDecorationSelector) {
		owner = paramDecorationSelector;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1130) {
			if (msg.obj != null && msg.obj instanceof CustomRadioButton) {
				CustomRadioButton button = (CustomRadioButton) msg.obj;
				if (button != null) {
					// arg1 carries whole percent, so 45 becomes 0.45; applyDownloadProgress
					// ignores anything outside 0 to 1.
					owner.applyDownloadProgress(button, msg.arg1 * 1.0 / 100);
				}
			}
		}
		if (msg.what == 1132 && owner.getSelectedItem() != null) {
			owner.listener.onItemSelected(owner.getSelectedItem());
		}
	}
}
