package com.nd.cosplay.ui.credit;

/**
 * 按时间过滤
 */
public enum DateFilter {

    /**本周*/
    DATE_FILTER_WEEK,

    /**全部*/
    DATE_FILTER_TOTAL,
}
