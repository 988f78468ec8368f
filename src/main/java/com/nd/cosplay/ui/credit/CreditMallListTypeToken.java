/*
 * Gson type token whose generic argument, CreditMallListJsonData, gives Gson the full type to
 * parse a credit mall list into.
 */
package com.nd.cosplay.ui.credit;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallListJsonData;

class CreditMallListTypeToken extends TypeToken<CreditMallListJsonData> {

    final CreditMallFragment fragment;

    CreditMallListTypeToken(CreditMallFragment fragment) {
        this.fragment = fragment;
    }
}
