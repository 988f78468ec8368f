/*
 * Generates DIY images from the stored paths and style fields, then reports the outcome. On
 * success it sends an empty message to the given handler; on failure it shows a toast.
 */
package com.nd.cosplay.ui.goods;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.cosplay.activity.CosplayImageEditActivity;

class DiyImageGenerator implements Runnable {
	final GoodsTypeSelectActivity activity;
	final String sourcePath;
	final String maskPath;
	final String outputPath;
	final String styleName;
	final String tagName;
	final String extraInfo;
	final Handler handler;

	DiyImageGenerator(GoodsTypeSelectActivity activity, String sourcePath, String maskPath, String outputPath, String styleName, String tagName, String extraInfo, Handler handler) {
		this.activity = activity;
		this.sourcePath = sourcePath;
		this.maskPath = maskPath;
		this.outputPath = outputPath;
		this.styleName = styleName;
		this.tagName = tagName;
		this.extraInfo = extraInfo;
		this.handler = handler;
	}
	@Override
	public void run() {

		Boolean result = CosplayImageEditActivity
				.generateDiyImages(sourcePath, maskPath, outputPath, styleName,
						tagName, extraInfo);
		if (result) {
			// The message carries no data; the handler reacts just to its arrival.
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}else {
			ToastUtils.showToast(activity.context, "生成DIY图片失败");
		}
		// Runs on both outcomes, so loading is cleared whether or not generation succeeded;
		// System.gc only requests a collection.
		activity.sendHideLoadingMessage();
		System.gc();
	}
}
