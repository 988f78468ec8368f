/*
 * Fixes the generic parse base's payload type to TopicInfo.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * 话题详情
 *
 */
public class TopicJsonData extends BaseParseFromJson<TopicInfo> {

	private static final long serialVersionUID = 2024531943788600906L;

}
