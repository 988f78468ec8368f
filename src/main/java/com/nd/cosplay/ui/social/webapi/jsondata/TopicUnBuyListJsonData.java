/*
 * Fixes the generic parse base's payload type to TopicUnBuyListInfo.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * 话题列表
 *
 */
public class TopicUnBuyListJsonData extends BaseParseFromJson<TopicUnBuyListInfo> {

	private static final long serialVersionUID = 2027109373908096708L;

}
