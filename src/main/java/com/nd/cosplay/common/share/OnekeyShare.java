/*
 * Gathers share settings through setters, then onShow builds one ShareSDK ShareParams and sends it
 * to a single platform. This object registers itself as the platform's action listener, and each
 * outcome callback posts a short toast with the matching result text to the main thread.
 */
package com.nd.cosplay.common.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares one picture with its title and text to a single platform, given by object or by name,
 * and tells the user how it went.
 */
public class OnekeyShare implements PlatformActionListener {
	private final Context context;
	private String title;
	private String appName;
	private String text;
	private String imagePath;
	private String imageUrl;
	private String platform;
	/**
	 * Takes precedence over the platform name only when it is a Platform; any other type is
	 * ignored.
	 */
	private Object platObject;
	private List<PictureItem> multiSelectImage;

	public OnekeyShare(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatObject(Object platObject) {
		this.platObject = platObject;
	}

	public void setMultiSelectImage(List<PictureItem> items) {
		this.multiSelectImage = items;
	}

	/**
	 * Shares to the platform object when one was given, else to the platform of that name. With
	 * no picture path, the first of the selected pictures is shared.
	 */
	public void onShow() {
		Platform plat = platObject instanceof Platform ? (Platform) platObject : ShareSDK.getPlatform(platform);
		// When no platform is found, nothing is shared and no toast appears.
		if (plat == null) {
			return;
		}
		if (imagePath == null && multiSelectImage != null && multiSelectImage.size() > 0) {
			// Written back into the field, so a later onShow keeps this path even if the selection
			// list changes.
			imagePath = multiSelectImage.get(0).getPath();
		}
		Platform.ShareParams params = new Platform.ShareParams();
		// appName stands in when no title was set.
		params.setTitle(title != null ? title : appName);
		params.setText(text);
		params.setImagePath(imagePath);
		params.setImageUrl(imageUrl);
		// Registered before share so this object receives the result callbacks.
		plat.setPlatformActionListener(this);
		plat.share(params);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		showResult(R.string.share_completed);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		showResult(R.string.share_failed);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		showResult(R.string.share_canceled);
	}

	private void showResult(final int resId) {
		// The callbacks are not assumed to be on the main thread; posting to the main looper shows
		// the toast on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
