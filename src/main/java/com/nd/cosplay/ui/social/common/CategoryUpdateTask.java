/*
 * Parses the category reply and compares it with the locally stored category list. doInBackground
 * does the parsing and comparing on a worker thread. onPostExecute then hands the boolean to the
 * UpdateCallback on the main thread. An update is needed when any server category is missing
 * locally, or has a later last-update time than its stored copy.
 */
package com.nd.cosplay.ui.social.common;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.dao.BigCategoryDao;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 分类更新任务
 */
class CategoryUpdateTask extends AsyncTask<Object, Void, Boolean> {
	private UpdateCallback callback = null;

	public CategoryUpdateTask(CategoryUpdateChecker checker,
			UpdateCallback callback2) {
		super();
		this.checker = checker;
		this.callback = callback2;
	}

	protected Boolean checkUpdate(Object... params) {
		// A missing or null reply counts as no update.
		if (params.length < 1) {
			return false;
		}

		JsonObject response = (JsonObject) params[0];
		if (response == null) {
			return false;
		}

		Type type = new CategoryTypeToken(CategoryUpdateTask.this).getType();
		Gson processer = new GsonBuilder().create();
		BigCategoryListData categoryListData = processer.fromJson(response,
				type);
		boolean needUpdate = false;
		// A null wrapper, null data or null list at any level leaves needUpdate false.
		if (categoryListData != null) {
			if (categoryListData.getData() != null) {
				if (categoryListData.getData().getBigCategoryInfoList() != null) {
					List<BigCategoryInfo> bigCategoryInfoList = categoryListData
							.getData().getBigCategoryInfoList();
					List<BigCategoryInfo> content = BigCategoryDao
							.getBigCategoryList();
					// Example: the server sends ids 3 and 7 and only 3 is stored. Id 3 compares
					// times, id 7 is not found, so the result is true. The loop stops at the first
					// category that needs an update; an empty server list gives false.
					for (BigCategoryInfo categoryInfo : bigCategoryInfoList) {
						boolean exist = false;
						for (BigCategoryInfo storedCategoryInfo : content) {
							if (categoryInfo.getId() == storedCategoryInfo
									.getId()) {
								exist = true;
								// Both times are parsed with the yyyy-MM-dd HH:mm:ss pattern.
								// Server 2000 ms against cache 1000 ms marks an update; equal
								// times do not.
								long networkTime = DateUtils.parseToMillis(
										categoryInfo.getLastUpdateTime(),
										"yyyy-MM-dd HH:mm:ss");
								long cachedTime = DateUtils.parseToMillis(
										storedCategoryInfo.getLastUpdateTime(),
										"yyyy-MM-dd HH:mm:ss");
								if (networkTime > cachedTime) {
									needUpdate = true;
								}
								break;
							}
						}
						if (!exist) {
							needUpdate = true;
						}
						if (needUpdate) {
							break;
						}
					}

				}
			}
		}
		return needUpdate;
	}

	protected void notifyResult(Boolean result) {
		// With a null callback the result is dropped.
		if (this.callback != null) {
			this.callback.onCheckResult(result);
		}
	}

	final CategoryUpdateChecker checker;

	@Override
	protected Boolean doInBackground(Object... params) {
		return checkUpdate(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}
}
