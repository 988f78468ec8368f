/*
 * Binds the JSON parsing base to a CreditOperateListInfo payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CreditOperateListJsonData extends BaseParseFromJson<CreditOperateListInfo> {
    private static final long serialVersionUID = -5343575752918868362L;

}
