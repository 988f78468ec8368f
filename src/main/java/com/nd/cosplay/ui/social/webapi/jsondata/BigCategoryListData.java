/*
 * Binds the generic JSON parsing base to a BigCategoryList payload and adds no members of its own.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class BigCategoryListData extends BaseParseFromJson<BigCategoryList> {
    private static final long serialVersionUID = -3785554337925535408L;

}
