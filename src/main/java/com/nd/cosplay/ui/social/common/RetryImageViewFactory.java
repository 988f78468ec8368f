/*
 * Inflates the retry-image layout without a parent. When the layout has the riv_picture view, it
 * turns off auto width fitting and gives it the uri. The root is returned either way, so the
 * caller must add it to a container.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.customview.RetryImageView;

public class RetryImageViewFactory {
	public static View createRetryImageView(Context context, String uri){
		RetryImageView retryImageView = null;
		View rootView = LayoutInflater.from(context).inflate(R.layout.relativelayout_retry_image_view, null);
		if(rootView != null){
			retryImageView = (RetryImageView) rootView.findViewById(R.id.riv_picture);
			if(retryImageView != null){
				retryImageView.setAutoFitWidth(false);
				retryImageView.setData(uri);
			}
		}
		return rootView;
	}
}
