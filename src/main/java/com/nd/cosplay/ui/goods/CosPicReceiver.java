/*
 * Receives a picture path in a broadcast. If that file exists, it shows loading and hands the path
 * to DelayedCosPicTask after 200 ms; otherwise it toasts cos_invalid.
 */
package com.nd.cosplay.ui.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;

import java.util.Timer;

class CosPicReceiver
		extends BroadcastReceiver {
	final GoodsTypeSelectActivity activity;

	CosPicReceiver(GoodsTypeSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		String path = (String) extras.getSerializable("type_select_cos_pic_data");
		if(FileUtils.fileExists(path)) {
			activity.sendShowLoadingMessage();
			Timer timer = new Timer();
			// Each broadcast creates its own Timer and thread, so the download runs off the
			// receiver's thread.
			timer.schedule(new DelayedCosPicTask(this, path),
					200L);
		} else {
			ToastUtils.showToast(activity.context,
					R.string.cos_invalid);
		}
	}
}
