/*
 * Fixes BaseParseFromJson's type argument to GoodsOrderStatistics, adding only a serial version.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class GoodsOrderStatisticsJsonData extends BaseParseFromJson<GoodsOrderStatistics> {
    private static final long serialVersionUID = -2487542824034770391L;
}
