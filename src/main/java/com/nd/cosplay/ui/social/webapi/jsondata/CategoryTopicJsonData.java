/*
 * Binds the JSON parsing base to a CategoryTopicInfo payload and adds no members.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CategoryTopicJsonData extends BaseParseFromJson<CategoryTopicInfo> {

    private static final long serialVersionUID = 2079850222625890478L;

}
