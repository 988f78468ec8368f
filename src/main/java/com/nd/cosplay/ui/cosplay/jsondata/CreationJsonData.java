/*
 * Fixes the BaseParseFromJson type argument to CreationsInfo, so parsing yields a topic list with
 * its token.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class CreationJsonData extends BaseParseFromJson<CreationsInfo>{
    private static final long serialVersionUID = -7145318772143513731L;

    public CreationJsonData() {
        super();
    }

}
