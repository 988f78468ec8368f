package com.nd.cosplay.ui.common.decoration;

import java.util.Map;

/**
 * Receives the collectParams map. itemId is the popup's typefaceId, which is -1 after reset.
 */
public interface ItemFilter {
	/***
	 * Saves the text decoration parameters; -1 signals failure.
	 */
	public int saveParams(Map<String, String> textViewParams, int itemId);
}
