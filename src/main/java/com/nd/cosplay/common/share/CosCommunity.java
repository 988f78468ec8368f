/*
 * A custom ShareSDK platform for the host app itself. It counts as valid, and as authorized, only
 * when this app's own package has an activity that accepts image ACTION_SEND intents.
 * Authorization and sharing are left to the CustomPlatform base class.
 */
package com.nd.cosplay.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform.ShareParams;

import java.util.List;

public class CosCommunity extends CustomPlatform {
	public CosCommunity(Context context) {
		super(context);
	}
	
	public static final String NAME = CosCommunity.class.getSimpleName();

	/**
	 * Limiting the intent to this app's package means only the app's own share activity can make
	 * the list non-empty.
	 */
	private boolean isClientInstalled() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(getContext().getPackageName());
		intent.setType("image/*");
		
		final List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, 1);
		
		return list != null && list.size() > 0;
	}
		
	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean isValid() {
		return isClientInstalled();
	}
	
	/**
	 * Both arguments are ignored, so authorization depends only on whether the share activity
	 * exists.
	 */
	@Override
	protected boolean checkAuthorize(int responseType, Object data) {
		return this.isValid();
	}

	@Override
	protected void doAuthorize(String[] permissions) {
		super.doAuthorize(permissions);
	}

	@Override
	protected void doShare(ShareParams params) {
		super.doShare(params);
	}
}
