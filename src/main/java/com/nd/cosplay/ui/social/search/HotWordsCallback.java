/*
 * Handles the hot words reply and takes the fragment's success or failure path.
 */
package com.nd.cosplay.ui.social.search;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

/**
 * Reply of the hot words request (135): shows the words when they parse, else only ends the
 * loading state.
 */
class HotWordsCallback implements JsonResponseCallback {
	final SearchHistoryFragment fragment;

	HotWordsCallback(SearchHistoryFragment searchHistoryFragment) {
		this.fragment = searchHistoryFragment;
	}

	@Override
	public void onResponse(short cmd, int err, JsonObject dat, Object postdata) {
		// Success needs error 0, a body, and a parse that returns true. The parse runs only when
		// the first two checks pass, and every other outcome calls onHotWordsFailed.
		if (err == 0 && dat != null && fragment.parseHotWords(dat))
			fragment.onHotWordsSuccess();
		else
			fragment.onHotWordsFailed();
	}
}
