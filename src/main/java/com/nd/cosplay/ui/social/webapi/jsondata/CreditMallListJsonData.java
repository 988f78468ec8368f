/*
 * Binds the JSON parsing base to a CreditMallListInfo payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CreditMallListJsonData extends BaseParseFromJson<CreditMallListInfo> {
    private static final long serialVersionUID = 6945926631872722854L;

}
