/*
 * Gson type token whose generic argument, CreditRankListJsonData, gives Gson the full type to
 * parse a credit rank list into.
 */
package com.nd.cosplay.ui.credit;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankListJsonData;

class CreditRankListTypeToken extends TypeToken<CreditRankListJsonData> {

    final CreditRankFragment fragment;

    CreditRankListTypeToken(CreditRankFragment fragment) {
        this.fragment = fragment;
    }
}
