/*
 * Pairs a row's text view with the list fragment it belongs to.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.widget.TextView;

class FaceTopicManagerHolder {
	final FaceTopicManagerListFragment fragment;
	public TextView textView;

	FaceTopicManagerHolder(FaceTopicManagerListFragment fragment_) {
		fragment = fragment_;
	}
}
