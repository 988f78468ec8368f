/*
 * Shows an album's description and, when enabled, a clickable "#name" link to the activity the
 * album belongs to. Callers set enableActivityLink, activityId and activityName, then call setData
 * with the description, or call refresh directly. refresh writes the description and shows the
 * link row only when the link is enabled and the activity id is non-zero. The link text is wrapped
 * in an ActivityLinkSpan, and responseListener holds a ContentResponseListener built with this
 * view. setMaxLines limits the description with an ellipsis at the end.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.JsonResponseCallback;

public class ContentView extends LinearLayout {

	// 相册描述信息
	public TextView albumDescView;

	public LinearLayout activityLayout;

	// 相册所属活动名
	public TextView activityNameView;

	// 所属活动id
	private long activityId = 0;

	// 相册描述信息
	private String albumDesc;

	// 所在活动名
	private String activityName;

	// 显示相册描述信息的最大行
	private int maxLines = 0;

	private int position = 0;

	private boolean enableActivityLink = false;

	public ContentView(Context context) {
		super(context);

		initView(context);

		initListeners();
	}

	public ContentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);

		initListeners();
	}

	private void initView(Context context) {
		inflate(context, R.layout.view_album_context, this);
		albumDescView = (TextView) findViewById(R.id.tv_album_desc);
		activityLayout = (LinearLayout) findViewById(R.id.layout_album_activity);
		activityNameView = (TextView) findViewById(R.id.tv_album_activity);
		// enableActivityLink is always false here, because the constructors call initView before
		// any setter can run. The link row therefore starts GONE, and only refresh can show it.
		if (isEnableActivityLink()) {
			activityLayout.setVisibility(View.VISIBLE);
			activityNameView.setVisibility(View.VISIBLE);
		} else {
			activityLayout.setVisibility(View.GONE);
			activityNameView.setVisibility(View.GONE);
		}
	}

	private void initListeners() {

	}

	public void refresh() {

		albumDescView.setText(getAlbumDesc());

		Log.d("ContentView", "Enable activity:" + isEnableActivityLink()
				+ " id:" + getActivityId() + " name:" + getActivityName());

		// 如果所属活动id存在
		if (isEnableActivityLink() && getActivityId() != 0) {
			activityLayout.setVisibility(View.VISIBLE);
			activityNameView.setVisibility(View.VISIBLE);
			String activityNameText = "#" + getActivityName();

			SpannableString appNameSS = new SpannableString(activityNameText);

			// The span runs from 0 to the full length, so the whole text, including the leading
			// "#", is clickable.
			int actLinkIndex = activityNameText.length();
			// 设置不同部分的点击链接
			appNameSS.setSpan(new ActivityLinkSpan(this), 0,
					actLinkIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 通知显示相应文本(带点击链接)
			activityNameView.setText(appNameSS);
			// The shared LinkMovementMethod instance lets the span receive taps.
			activityNameView.setMovementMethod(LinkMovementMethod.getInstance());

		} else {

			activityLayout.setVisibility(View.GONE);
			activityNameView.setVisibility(View.GONE);

		}
	}

	/**
	 * Built during construction with this view. Nothing in this class calls it.
	 */
	JsonResponseCallback responseListener = new ContentResponseListener(this);

	public boolean isEnableActivityLink() {
		return enableActivityLink;
	}

	public long getActivityId() {
		return activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getAlbumDesc() {
		return albumDesc;
	}

	public int getMaxLines() {
		return maxLines;
	}

	public int getPostion() {
		return position;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setAlbumDesc(String albumDesc) {
		this.albumDesc = albumDesc;
	}

	/**
	 * Stores the description, then calls refresh, which also reapplies the current link settings.
	 */
	public void setData(String albumDesc) {
		setAlbumDesc(albumDesc);
		refresh();
	}

	public void setEnableActivityLink(boolean enableActivityLink) {
		this.enableActivityLink = enableActivityLink;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		// Zero means no limit: the TextView is left untouched, so a later zero keeps any limit set
		// earlier.
		if (maxLines != 0) {
			albumDescView.setMaxLines(maxLines);
			albumDescView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
