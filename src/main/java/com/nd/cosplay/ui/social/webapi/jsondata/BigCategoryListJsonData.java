/*
 * Binds the JSON parsing base to a BigCategoryListInfo payload and adds no members of its own.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class BigCategoryListJsonData extends BaseParseFromJson<BigCategoryListInfo> {
    private static final long serialVersionUID = -5129543994310865794L;
}
