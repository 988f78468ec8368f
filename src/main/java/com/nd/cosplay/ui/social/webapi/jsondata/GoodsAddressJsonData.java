/*
 * Fixes BaseParseFromJson's type argument to GoodsAddressList, the Contacts list wrapper.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * <b>描述</b>：获取收货人列表----GoodsAddressJsonData<br>
 */
public class GoodsAddressJsonData extends BaseParseFromJson<GoodsAddressList> {

    private static final long serialVersionUID = -1376366232030411010L;

}
