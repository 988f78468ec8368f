/*
 * Binds the JSON parsing base to a CreditRankOperateListInfo payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CreditRankOperateListJsonData extends BaseParseFromJson<CreditRankOperateListInfo> {
    private static final long serialVersionUID = -6882476503618535022L;

}
