/*
 * Fixes the BaseParseFromJson type argument to CreationKindsInfo, so parsing yields the category
 * list and its token.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class CreationKindJsonData  extends BaseParseFromJson<CreationKindsInfo> {
    private static final long serialVersionUID = 6024019249413334893L;

    public CreationKindJsonData() {
        super();
    }

}
