/*
 * Shows hot search words fetched from the server and the user's saved search history, both as tag
 * views that share one click callback. History is kept in SharedPreferences, one file per source,
 * as the List.toString text, for example "[cat, dog]". loadHistory parses that text back into a
 * list. search moves the key to the front and keeps at most pageSize words. Each onCreateView asks
 * for the hot words again and reloads the history.
 */
package com.nd.cosplay.ui.social.search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.SearchHotWord;
import com.nd.cosplay.ui.social.webapi.jsondata.SearchHotWordListData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment
        extends BaseSubFragment
        implements Searchable
{
	protected static final String TAG = SearchHistoryFragment.class.getSimpleName();
	protected Gson gson = new GsonBuilder().create();
	private int layoutId = R.layout.fragment_search_history;
	private SearchHistoryListener listener;
	private LinearLayout historyContainer;
	SearchTagsView historyView;
	private ImageView clearButton;
	private SearchTagsView hotWordsView;

	private boolean firstLoad = true;

	private List<SearchHotWord> hotWords = null;
	List<String> historyWords = null;
	private int source = 0;

	private JsonResponseCallback hotWordsCallback = new HotWordsCallback(this);
	private SearchTagClickListener itemClickListener = new HistoryItemClickCallback(this);

	public SearchHistoryFragment()
	{
		// 热词请求数量，同时也是历史记录的最大条数
		pageSize = 9;
	}

	/**
	 * 解析热搜词列表返回的JSON数据
	 * 
	 * @param json JSON数据
	 * @return 是否解析成功
	 */
	boolean parseHotWords(JsonObject json) {
		// hotWords is replaced only when the response has a data wrapper. Otherwise the old list
		// stays and false is returned.
		boolean success = false;
		Type type = new HotWordsTypeToken(this).getType();

		SearchHotWordListData listData = gson.fromJson(json, type);
		if (listData != null && listData.getData() != null) {
			success = true;
			hotWords = listData.getData().getDataList();
		} else {
			Log.v(TAG, "ParseHotWordsFromJson failed.");
		}
		return success;
	}

	public static SearchHistoryFragment newInstance()
	{
		SearchHistoryFragment fragment = new SearchHistoryFragment();

		return fragment;
	}

	/**
	 * findViews must have run first, because this uses the container and history views it finds.
	 * An empty or null history hides both.
	 */
	final void updateVisibility() {
		if (historyWords == null || historyWords.isEmpty()) {
			historyContainer.setVisibility(View.GONE);
			historyView.setVisibility(View.GONE);
		}
		else
		{
			historyContainer.setVisibility(View.VISIBLE);
			historyView.setVisibility(View.VISIBLE);
		}
	}

	private void loadOnShow() {
		// The loading state is shown only on the first display, but data is requested on every
		// display.
		if (firstLoad) {
			firstLoad = false;
			sendShowLoading();
		}

		onRetryClick();
	}

	// 热词
	private void requestHotWords() {
		// Asks for page 1 with pageSize words for the current source. The reply goes to
		// hotWordsCallback.
		ApiClient.getInstance().getSearchHotWordList(getSource(), pageSize, 1, null, hotWordsCallback);
	}

	private void refreshHistoryView() {
		// 历史记录标签
		loadHistory();
		updateVisibility();

		if(historyWords != null) {
			// A copy is given to the tags view, because it keeps the list it receives. Without the
			// copy, later search calls would change the displayed list.
			List<String> data = new ArrayList<String>();
			for (String word : historyWords) {
				data.add(word);
			}

			historyView.setData(data);
		}
	}

	final void onHotWordsSuccess() {
		Log.d(TAG, "get search hot words success.");

		sendShowLoading();

		List<String> data = new ArrayList<String>();
		// Only each hot word's search key text is shown as a tag.
		for(SearchHotWord word : hotWords) {
			data.add(word.getSearchKey());
		}
		hotWordsView.setData(data);
	}

	final void onHotWordsFailed() {
		Log.d(TAG, "get search hot words failed.");
		sendShowLoading();
	}


	private SharedPreferences getPrefs() {
		// Each source gets its own file. For example, source 3 uses the class name with "3"
		// appended.
		String prefsName = SearchHistoryFragment.class.getName() + getSource();
		return getActivity().getSharedPreferences(prefsName, 0);
	}

	private void loadHistory() {
		if (historyWords == null) {
			historyWords = new ArrayList<String>();
		}

		SharedPreferences prefs = getPrefs();
		String history = prefs.getString("historywords", null);

		historyWords.clear();
		if (history != null) {
			// Removes the first and last characters, which are the brackets from List.toString.
			// For example, "[cat, dog]" becomes "cat, dog", which splits into "cat" and " dog",
			// and trimming gives "cat" and "dog". A word containing a comma comes back as two
			// words. For "[]", the split gives one empty piece, and the length check skips it.
			String substring = history.substring(1, history.length() - 1);
			if (substring != "") {
				String[] split = substring.split(",");
				for (String word : split) {
					if (word.length() > 0) {
						historyWords.add(word.trim());
					}
				}
			}
		}
	}

	/**
	 * Everything in this source's file is cleared before writing, so a null list leaves the file
	 * empty.
	 */
	final void saveHistory() {
		String savedString = null;
		if (historyWords != null) {
			savedString = historyWords.toString();
		}

		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		if (savedString != null) {
			editor.putString("historywords", savedString);
		}
		editor.commit();
	}

	public void setSource(int source) {
		this.source = source;
	}

	protected void findViews(LayoutInflater inflater) {
		hotWordsView = (SearchTagsView) rootView.findViewById(R.id.hot_words);
		historyView = (SearchTagsView) rootView.findViewById(R.id.history_words);
		clearButton = (ImageView) rootView.findViewById(R.id.clear_history);
		historyContainer = (LinearLayout) rootView.findViewById(R.id.history_con);
	}

	protected void createView(LayoutInflater inflater, final ViewGroup container) {
		rootView = inflater.inflate(layoutId, container, false);

		initViews(inflater);
		findViews(inflater);
		bindListeners();
	}

	public void setListener(SearchHistoryListener listener) {
		this.listener = listener;
	}

	@Override
	public void search(String key) {
		// Example with a limit of 9: searching "b" in [a, b, c] gives [b, a, c]. Searching "a" in
		// that same [a, b, c] changes and saves nothing. A new word added to a full list of 9
		// drops the last word first.
		if (historyWords == null) {
			historyWords = new ArrayList<String>();
		}

		if (historyWords != null) {
			if (historyWords.contains(key)) {
				Log.d(TAG, "历史记录中存在关键字：" + key);

				if(historyWords.get(0).equals(key))
					return;

				historyWords.remove(key);
			}
			else if (historyWords.size() == pageSize) {
				historyWords.remove(historyWords.size() - 1);
			}

			historyWords.add(0, key);

			saveHistory();
		}
	}

	protected void bindListeners() {
		hotWordsView.setOnItemClickListener(itemClickListener);
		historyView.setOnItemClickListener(itemClickListener);
		// The clear button has its own click listener, separate from the tag item callback.
		clearButton.setOnClickListener(new HistoryItemClickListener(this));
	}

	@Override
	protected void onLoadData()
	{

	}

	@Override
	protected void onInitContentViews()
	{
	}

	/**
	 * Reloads both lists, so a retry also re-reads history from preferences.
	 */
	@Override
	protected void onRetryClick() {
		requestHotWords();
		refreshHistoryView();
	}

	public int getSource() {
		return source;
	}

	public SearchHistoryListener getListener() {
		return listener;
	}

	/**
	 * This page reports a fixed state of 0. It ignores setSearchState and reset, because it
	 * changes only through search.
	 */
	@Override
	public int getSearchState() {
		return 0;
	}

	@Override
	public void setSearchState(int searchState)
	{
		
	}

	@Override
	public void reset() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if(getContext() == null)
			setContext(getActivity());

		// The view is built once and reused. Loading still runs on every onCreateView.
		if(rootView == null)
			createView(inflater, container);

		loadOnShow();

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart(TAG);
	}
}
