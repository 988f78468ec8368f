/*
 * Fixes BaseParseFromJson's type argument to GoodsCategoryListInfo, the Categorys list wrapper.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * <b>描述</b>：商品类型-----GoodsCategoryJsonData<br>
 */
public class GoodsCategoryListData extends
        BaseParseFromJson<GoodsCategoryListInfo> {

    private static final long serialVersionUID = 783022331764290851L;

}
