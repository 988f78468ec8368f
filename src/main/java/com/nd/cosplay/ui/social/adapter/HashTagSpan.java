/*
 * Marks an item's hashtag text as a clickable link in the grid. It draws the text in the theme
 * blue with an underline. A click asks ApiClient for the activity with the item's tag id, and the
 * adapter's shared responseListener handles the reply.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;

class HashTagSpan extends ClickableSpan
{
	final BaseGridAdapter adapter;
	final Object item;

	HashTagSpan(BaseGridAdapter adapter, Object item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setColor(adapter.getContext().getResources().getColor(R.color.theme_color_blue));
		ds.setUnderlineText(true);
	}

	@Override
	public void onClick(View widget)
	{
		ApiClient.getInstance().getActivity(adapter.getTagId(item), null, adapter.responseListener);
	}
}
