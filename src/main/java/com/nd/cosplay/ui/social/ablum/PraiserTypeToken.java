/*
 * Subclass of Gson's TypeToken whose getType() yields PraiserJsonData for parsing praiser list
 * responses.
 */
package com.nd.cosplay.ui.social.ablum;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserJsonData;

class PraiserTypeToken extends TypeToken<PraiserJsonData> {
	final PraiserListActivity activity;

	PraiserTypeToken(PraiserListActivity praiserListActivity) {
		this.activity = praiserListActivity;
	}
}
