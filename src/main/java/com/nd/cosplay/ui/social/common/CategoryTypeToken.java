/*
 * Gson TypeToken subclass for BigCategoryListData. CategoryUpdateTask uses its getType() to parse
 * the reply; the task field is only stored.
 */
package com.nd.cosplay.ui.social.common;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

/**
 * 类别类型
 */
class CategoryTypeToken extends TypeToken<BigCategoryListData> {
	final CategoryUpdateTask task;

	CategoryTypeToken(CategoryUpdateTask task) {
		this.task = task;
	}
}
