/*
 * Binds the JSON parsing base to a CreditRuleListInfo payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CreditRuleListJsonData extends BaseParseFromJson<CreditRuleListInfo> {
    private static final long serialVersionUID = -3423844215351620070L;

}
