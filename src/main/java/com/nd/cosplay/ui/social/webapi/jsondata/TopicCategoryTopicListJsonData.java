package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 *
 * <b>描 述</b>:
 * 专题列表
 *
 * <b>功 能</b>:
 * TopicCategoryTopicListJsonData
 *
 * <b>用 法</b>:
 * public class TopicCategoryTopicListJsonData
 */
public class TopicCategoryTopicListJsonData extends BaseParseFromJson<TopicCategoryTopicListInfo> {
	/**
	 * This binds BaseParseFromJson to TopicCategoryTopicListInfo, and the empty constructor keeps
	 * field initializers intact under Gson.
	 */
	private static final long	serialVersionUID = -5009082407957147579L;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicCategoryTopicListJsonData () {
	}
}
