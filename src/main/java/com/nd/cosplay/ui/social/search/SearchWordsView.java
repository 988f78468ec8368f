/*
 * A compound view that inflates a container holding a SearchTagsView and passes word lists to it.
 * Tag clicks go to an internal WordItemClickListener, and the word select listener is stored for
 * retrieval through getOnSearchWordSelectListener.
 */
package com.nd.cosplay.ui.social.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.cosplay.R;

import java.util.List;

public class SearchWordsView extends LinearLayout {
	private SearchTagsView tagsView;
	private SearchWordSelectListener wordSelectListener;
	private SearchTagClickListener itemClickListener = new WordItemClickListener(this);

	public SearchWordsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflation happens in the constructor, so tagsView exists before any setData call.
	 */
	public SearchWordsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
		init();
	}

	private void init() {
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.element_search_words_container, this);
		tagsView = (SearchTagsView) findViewById(R.id.words_container);
		// The click listener is attached once here and stays in place across setData calls, which
		// only replace the tags.
		tagsView.setOnItemClickListener(itemClickListener);
	}

	public SearchWordSelectListener getOnSearchWordSelectListener() {
		return wordSelectListener;
	}

	public void setData(List<String> data) {
		tagsView.setTagList(data);
		tagsView.refreshTags();
	}

	public void setOnSearchWordSelectListener(SearchWordSelectListener listener)
	{
		this.wordSelectListener = listener;
	}
}
