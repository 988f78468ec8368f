/*
 * Binds the BaseParseFromJson base to AdListInfo as its data type, adding no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class AdListJsonData extends BaseParseFromJson<AdListInfo>{

    private static final long serialVersionUID = 9177885789130474327L;

}
