package com.nd.cosplay.ui.social.webapi.jsondata;

/**
 * <b>描 述</b>:Json类<br>
 * <b>功 能</b>:TopicCategoryListData<br>
 * <b>用 法</b>:TopicCategoryListData public class JSONClass<br>
 */
public class TopicCategoryListData extends
        BaseParseFromJson<TopicCategoryListInfo> {
	/**
	 * This binds BaseParseFromJson to TopicCategoryListInfo for typed parsing.
	 */
	private static final long serialVersionUID = -4892897438120433777L;
}
