/*
 * Binds BaseParseFromJson to PayInfoData and adds only a serialVersionUID.
 */
package com.nd.cosplay.ui.goods.config;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class PayInfoResponse extends BaseParseFromJson<PayInfoData> {
    private static final long serialVersionUID = 3424350041951325743L;
}
