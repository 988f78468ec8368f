/*
 * Fixes BaseParseFromJson's type argument to GoodsCommentListInfo, the Comments list wrapper.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * <b>描述</b>：GoodsComment列表<br>
 */
public class GoodsCommentListData extends BaseParseFromJson<GoodsCommentListInfo> {

    private static final long serialVersionUID = -5430786779356313385L;

}
