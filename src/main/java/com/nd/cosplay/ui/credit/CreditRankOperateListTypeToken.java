/*
 * Gson type token whose generic argument, CreditRankOperateListJsonData, gives Gson the full type
 * to parse a rank operation list into.
 */
package com.nd.cosplay.ui.credit;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateListJsonData;

class CreditRankOperateListTypeToken extends TypeToken<CreditRankOperateListJsonData> {

    final CreditRankConcreteFragment fragment;

    CreditRankOperateListTypeToken(CreditRankConcreteFragment fragment) {
        this.fragment = fragment;
    }
}
