/*
 * Binds the JSON parsing base to a CreditRankListInfo payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CreditRankListJsonData extends BaseParseFromJson<CreditRankListInfo> {
    private static final long serialVersionUID = -8883395742518853401L;

}
