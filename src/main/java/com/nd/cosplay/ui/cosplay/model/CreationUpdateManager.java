/*
 * Pulls incremental creation-catalog updates from the server and queues file downloads for them. A
 * sync starts with categories: the stored category token goes to ApiClient, the response is parsed
 * and written to the DAO tables on an AsyncTask, and further pages are requested while a page is
 * full. Once categories finish, topics run through the same cycle with their own token. When
 * topics finish, or when either request fails, the creation provider reloads and default files are
 * queued for download. The download helpers walk the provider's kind tree, compare local checksums
 * or file presence, and hand the resulting CreationItem lists to one lazily created, shared
 * CreationFileDownloadManager.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.dao.CreationFileDao;
import com.nd.cosplay.dao.CreationItemDao;
import com.nd.cosplay.dao.CreationKindDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.jsondata.CreationFile;
import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;
import com.nd.cosplay.ui.cosplay.jsondata.CreationJsonData;
import com.nd.cosplay.ui.cosplay.jsondata.CreationKindJsonData;
import com.nd.cosplay.ui.cosplay.jsondata.CreationKindsInfo;
import com.nd.cosplay.ui.cosplay.jsondata.CreationsInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CreationUpdateManager
{

	static final String TAG = CreationUpdateManager.class.getSimpleName();

	/**
	 * Update type sent with the category token to getUpdateList; Update_Type_Topic below is the
	 * topic counterpart.
	 */
	private static final int Update_Type_Category = 1;

	private static final int Update_Type_Topic = 2;

	/**
	 * Shared by every download entry point; each one creates it on first use rather than at class
	 * load.
	 */
	private static CreationFileDownloadManager downloadManager;

	private static final int DEFAULT_DOWNLOAD_NUM = 3;//各个分类离线下载创意的个数

	/**
	 * Also serves as the full-page test: a save task that receives at least this many records
	 * assumes more remain and requests the next page.
	 */
	private static final int MAX_UPDATE_NUMBER = 100;//默认的更新数量

	/**
	 * Category response handler: a successful reply is parsed and stored off the main thread,
	 * while a failed one skips the topic stage entirely and goes straight to updateFinished.
	 */
	private static JsonResponseCallback updateCreationCategoryResponse = new JsonResponseCallback()
	{
		@Override
		public void onResponse(short seqno, int headResCode, JsonObject json, Object userData)
		{
			saveCategoryData saveTask = new saveCategoryData();
			saveTask.execute(json);
		}

		public void onErrorResponse(short seqno, int errCode, JsonObject jsonObject, Object userData)
		{
			Log.d(TAG + ":updateCreationCategoryResponse", " errorCode:" + errCode);
			updateFinished();
		}
	};

	/**
	 * Topic response handler; an error still ends the sync through updateFinished, so the provider
	 * reloads with whatever the tables already hold.
	 */
	private static JsonResponseCallback updateCreationTopicResponse = new JsonResponseCallback()
	{
		@Override
		public void onResponse(short seqno, int headResCode, JsonObject json, Object userData)
		{
			saveTopicData saveTask = new saveTopicData();
			saveTask.execute(json);
		}

		public void onErrorResponse(short seqno, int errCode, JsonObject jsonObject, Object userData)
		{
			Log.d(TAG + ":updateCreationTopicResponse", "errorCode:" + errCode);
			updateFinished();
		}
	};


	/**
	 * Entry point for a full sync; topics are requested only after category saving completes, so
	 * callers start here rather than with SyncCreationTopic.
	 */
	public static void SyncCreation()
	{
		SyncCreationCategory();
	}

	public static void SyncCreationCategory()
	{
		// An empty stored token asks the server for the full list; saveCategoryData also treats it
		// as the signal to clear the local tables before inserting.
		String token = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_CREATIONCATEGORY_UPDATETOKEN", "");
		ApiClient.getInstance().getUpdateList(token, Update_Type_Category, MAX_UPDATE_NUMBER, updateCreationCategoryResponse);
	}

	public static void SyncCreationTopic()
	{
		String token = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_CREATIONTOPIC_UPDATETOKEN", "");
		ApiClient.getInstance().getUpdateList(token, Update_Type_Topic, MAX_UPDATE_NUMBER, updateCreationTopicResponse);
	}

	/**
	 * Resolves the topic inside the given kind to a CreationItem listing only its missing or stale
	 * files; item is null when the kind or topic is not found in the provider.
	 */
	public static void downloadCreationFile(Context context, long kindId, long topicId, Request.Priority mResponseListener, boolean forceDownload)
	{
		if (downloadManager == null)
		{
			downloadManager = new CreationFileDownloadManager();
		}

		CreationItem item = CreationUpdateManager.getNeedDownloadCreation(kindId, topicId);

		downloadManager.downloadCreationFile(context, item, mResponseListener, forceDownload);
	}

	public static void downloadCreationFile(Context context, CreationItem item, Request.Priority responseListener, boolean forceDownload)
	{
		if (downloadManager == null)
		{
			downloadManager = new CreationFileDownloadManager();
		}

		downloadManager.downloadCreationFile(context, item, responseListener, forceDownload);
	}

	/**
	 * Queues thumbnails only, for every item under kindId, including all its sub kinds when kindId
	 * is a top-level kind.
	 */
	public static void downloadCreationThumbFiles(Context context, long kindId, Request.Priority mResponseListener, boolean forceDownload)
	{
		if (downloadManager == null)
		{
			downloadManager = new CreationFileDownloadManager();
		}

		List<CreationItem> creationList = CreationUpdateManager.getDownloadThumbCreations(kindId);

		downloadManager.downloadCreationFiles(context, creationList, mResponseListener, forceDownload);
	}

	/**
	 * Runs after each sync to fetch configs and thumbnails for every item, plus model files for
	 * the first DEFAULT_DOWNLOAD_NUM items of each item list.
	 */
	private static void downloadDefaultFiles()
	{
		if (downloadManager == null)
		{
			downloadManager = new CreationFileDownloadManager();
		}

		List<CreationItem> creationList = CreationUpdateManager.getDefaultDownloadCreations();

		downloadManager.downloadCreationFiles(MyApplication.getAppContext(), creationList);
	}

	/**
	 * Returns null when the provider has no kinds, otherwise a possibly empty list. Items come
	 * from leaf kinds only: a kind with sub kinds contributes its sub kinds' lists and never its
	 * own.
	 */
	private static List<CreationItem> getDefaultDownloadCreations()
	{
		ArrayList<Model_CreationKind> modelKindList = ModelCosplay.getInstance().getCreationProvider().getKinds();
		if (modelKindList == null || modelKindList.isEmpty())
		{
			return null;
		}
		List<CreationItem> itemList = new ArrayList<CreationItem>();
		for (Model_CreationKind modelKind : modelKindList)
		{
			ArrayList<Model_CreationKind> modelSubKindList = modelKind.getSubKindList();
			if (modelSubKindList == null || modelSubKindList.isEmpty())
			{
				List<Model_CreationItem> modelItemList = modelKind.getItemList();
				itemList.addAll(getNeedDownloadItems(modelItemList));
			}
			else
			{
				for (Model_CreationKind modelSubKind : modelSubKindList)
				{
					List<Model_CreationItem> modelItemList = modelSubKind.getItemList();
					itemList.addAll(getNeedDownloadItems(modelItemList));
				}
			}
		}
		return itemList;
	}

	/**
	 * Returns null when there are no kinds and an empty list when no kind or sub kind matches
	 * kindId.
	 */
	private static List<CreationItem> getDownloadThumbCreations(long kindId)
	{
		ArrayList<Model_CreationKind> modelKindList = ModelCosplay.getInstance().getCreationProvider().getKinds();
		if (modelKindList == null || modelKindList.isEmpty())
		{
			return null;
		}
		List<CreationItem> itemList = new ArrayList<CreationItem>();
		// top-level kinds are matched first, sub kinds only afterwards
		for (Model_CreationKind modelKind : modelKindList)
		{
			// A matching top-level kind with sub kinds gathers the items of all its sub kinds,
			// mirroring getDefaultDownloadCreations.
			if (modelKind.getID() == kindId)
			{
				ArrayList<Model_CreationKind> modelSubKindList = modelKind.getSubKindList();
				if (modelSubKindList == null || modelSubKindList.isEmpty())
				{
					List<Model_CreationItem> modelItemList = modelKind.getItemList();
					itemList.addAll(getNeedDownloadThumbItems(modelItemList));
				}
				else
				{
					for (Model_CreationKind modelSubKind : modelSubKindList)
					{
						List<Model_CreationItem> modelItemList = modelSubKind.getItemList();
						itemList.addAll(getNeedDownloadThumbItems(modelItemList));
					}
				}
				return itemList;
			}
		}
		for (Model_CreationKind modelKind : modelKindList)
		{
			ArrayList<Model_CreationKind> modelSubKindList = modelKind.getSubKindList();
			if (modelSubKindList != null && !modelSubKindList.isEmpty())
			{
				for (Model_CreationKind modelSubKind : modelSubKindList)
				{
					if (modelSubKind.getID() == kindId)
					{
						List<Model_CreationItem> modelItemList = modelSubKind.getItemList();
						itemList.addAll(getNeedDownloadThumbItems(modelItemList));
						return itemList;
					}
				}
			}
		}
		return itemList;
	}

	/**
	 * Unlike getDownloadThumbCreations, a top-level kind matches by its own ID only when it has no
	 * sub kinds; a parent kind's ID never matches here, so only leaf kinds are searched.
	 */
	private static CreationItem getNeedDownloadCreation(long kindId, long topicId)
	{
		ArrayList<Model_CreationKind> modelKindList = ModelCosplay.getInstance().getCreationProvider().getKinds();
		if (modelKindList == null || modelKindList.isEmpty())
		{
			return null;
		}
		for (Model_CreationKind modelKind : modelKindList)
		{
			ArrayList<Model_CreationKind> modelSubKindList = modelKind.getSubKindList();
			if (modelSubKindList == null || modelSubKindList.isEmpty())
			{
				if (modelKind.getID() == kindId)
				{
					List<Model_CreationItem> modelItemList = modelKind.getItemList();
					return getNeedDownloadItem(modelItemList, topicId);
				}
			}
			else
			{
				for (Model_CreationKind modelSubKind : modelSubKindList)
				{
					if (modelSubKind.getID() == kindId)
					{
						List<Model_CreationItem> modelItemList = modelSubKind.getItemList();
						return getNeedDownloadItem(modelItemList, topicId);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the item even when every file is present, so its file list may be empty; returns
	 * null when no item has topicId.
	 */
	private static CreationItem getNeedDownloadItem(List<Model_CreationItem> modelItemList, long topicId)
	{
		if (modelItemList == null || modelItemList.isEmpty())
		{
			return null;
		}
		for (Model_CreationItem modelItem : modelItemList)
		{
			if (modelItem.getID() == topicId)
			{
				CreationItem item = new CreationItem();
				item.setID(modelItem.getID());
				item.setCode(modelItem.getCode());
				item.setName(modelItem.getName_cn());
				item.setCategoryID(modelItem.getCategoryId());
				List<CreationFile> fileList = new ArrayList<CreationFile>();
				item.setFiles(fileList);
				// Model and config files are verified against their checksums, so a corrupt or
				// outdated copy is downloaded again; the thumbnail is only checked for existence.
				if (!FileUtils.checkFileChecksum(AppConfig2.BASE_DIR + modelItem.getFilePath(), modelItem.getFileCheckSum()))
				{
					CreationFile modelFile = new CreationFile();
					modelFile.setTopicId(modelItem.getID());
					modelFile.setFilePath(modelItem.getFilePath());
					modelFile.setFileUrl(modelItem.getFileUrl());
					fileList.add(modelFile);
				}
				if (!FileUtils.checkFileChecksum(AppConfig2.BASE_DIR + modelItem.getConfigPath(), modelItem.getConfigCheckSum()))
				{
					CreationFile configFile = new CreationFile();
					configFile.setTopicId(modelItem.getID());
					configFile.setFilePath(modelItem.getConfigPath());
					configFile.setFileUrl(modelItem.getConfigUrl());
					fileList.add(configFile);
				}
				if (!FileUtils.fileExists(AppConfig2.BASE_DIR + modelItem.getThumbPath()))
				{
					CreationFile thumbFile = new CreationFile();
					thumbFile.setTopicId(modelItem.getID());
					thumbFile.setFilePath(modelItem.getThumbPath());
					thumbFile.setFileUrl(modelItem.getThumbUrl());
					fileList.add(thumbFile);
				}
				return item;
			}
		}
		return null;
	}

	private static List<CreationItem> getNeedDownloadItems(List<Model_CreationItem> modelItemList)
	{
		List<CreationItem> needDownloadItems = new ArrayList<CreationItem>();
		if (modelItemList == null || modelItemList.isEmpty())
		{
			return needDownloadItems;
		}
		// count advances for every item, whether or not it needed files, so the model limit covers
		// the first three items in list order, not the first three downloads. With five items,
		// items 0 to 2 may get model files and items 3 and 4 only config and thumbnail.
		int count = 0;
		for (Model_CreationItem modelItem : modelItemList)
		{
			CreationItem item = new CreationItem();
			item.setID(modelItem.getID());
			item.setCode(modelItem.getCode());
			item.setName(modelItem.getName_cn());
			item.setCategoryID(modelItem.getCategoryId());
			List<CreationFile> fileList = new ArrayList<CreationFile>();
			item.setFiles(fileList);
			if(count < DEFAULT_DOWNLOAD_NUM){
				if (!FileUtils.checkFileChecksum(AppConfig2.BASE_DIR + modelItem.getFilePath(), modelItem.getFileCheckSum()))
				{
					CreationFile modelFile = new CreationFile();
					modelFile.setTopicId(modelItem.getID());
					modelFile.setFilePath(modelItem.getFilePath());
					modelFile.setFileUrl(modelItem.getFileUrl());
					fileList.add(modelFile);
				}
			}//只有三个创意的模型需要被加入到默认下载中

			if (!FileUtils.checkFileChecksum(AppConfig2.BASE_DIR + modelItem.getConfigPath(), modelItem.getConfigCheckSum()))
			{
				CreationFile configFile = new CreationFile();
				configFile.setTopicId(modelItem.getID());
				configFile.setFilePath(modelItem.getConfigPath());
				configFile.setFileUrl(modelItem.getConfigUrl());
				fileList.add(configFile);
			}
			if (!FileUtils.fileExists(AppConfig2.BASE_DIR + modelItem.getThumbPath()))
			{
				CreationFile thumbFile = new CreationFile();
				thumbFile.setTopicId(modelItem.getID());
				thumbFile.setFilePath(modelItem.getThumbPath());
				thumbFile.setFileUrl(modelItem.getThumbUrl());
				fileList.add(thumbFile);
			}

			// Items with nothing to fetch are dropped here, unlike in getNeedDownloadItem.
			if (!fileList.isEmpty())
			{
				needDownloadItems.add(item);
			}
			count++;

		}
		return needDownloadItems;
	}

	private static List<CreationItem> getNeedDownloadThumbItems(List<Model_CreationItem> modelItemList)
	{
		List<CreationItem> needDownloadItems = new ArrayList<CreationItem>();
		if (modelItemList == null || modelItemList.isEmpty())
		{
			return needDownloadItems;
		}
		for (Model_CreationItem modelItem : modelItemList)
		{
			CreationItem item = new CreationItem();
			item.setID(modelItem.getID());
			item.setCode(modelItem.getCode());
			item.setName(modelItem.getName_cn());
			item.setCategoryID(modelItem.getCategoryId());
			List<CreationFile> fileList = new ArrayList<CreationFile>();
			item.setFiles(fileList);
			if (!FileUtils.fileExists(AppConfig2.BASE_DIR + modelItem.getThumbPath()))
			{
				CreationFile thumbFile = new CreationFile();
				thumbFile.setTopicId(modelItem.getID());
				thumbFile.setFilePath(modelItem.getThumbPath());
				thumbFile.setFileUrl(modelItem.getThumbUrl());
				fileList.add(thumbFile);
			}
			if (!fileList.isEmpty())
			{
				needDownloadItems.add(item);
			}
		}
		return needDownloadItems;
	}

	static void updateFinished()
	{
		// Reload first so downloadDefaultFiles walks the kind tree the save tasks just wrote.
		ModelCosplay.getInstance().getCreationProvider().loadData();

		downloadDefaultFiles();
	}

	/**
	 * Status 0 means the body had no data; 1 means this page is done, including an empty page or a
	 * failed DAO write; 2 means a full page was stored and the next one has been requested.
	 */
	static class saveCategoryData extends AsyncTask<JsonObject, Object, Object>
	{
		@Override
		protected Object doInBackground(JsonObject... params)
		{
			JsonObject responseJson = params[0];

			Gson gson = new GsonBuilder().create();
			CreationKindJsonData entityInfo = gson.fromJson(responseJson, new TypeToken<CreationKindJsonData>()
			{
			}.getType());

			if (entityInfo == null || entityInfo.getData() == null)
			{
				return 0;
			}

			CreationKindsInfo kindsInfo = entityInfo.getData();
			if (kindsInfo == null || kindsInfo.getCategorys() == null || kindsInfo.getCategorys().size() == 0)
			{
				return 1;
			}

			String updateToken = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_CREATIONCATEGORY_UPDATETOKEN", "");
			// No saved token means a full download, so all three tables are cleared before the new
			// categories go in, dropping entries the server no longer returns.
			if (updateToken == null || updateToken.isEmpty())
			{
				CreationFileDao.delectAllCreationFileTableData();
				CreationItemDao.delectAllCreationItemTableData();
				CreationKindDao.delectAllCreationKindTableData();
			}

			int status = 1;
			// The token advances only when the DAO write succeeds; on failure the status stays 1,
			// the old token remains, and the next sync asks for the same changes again.
			if (CreationKindDao.updateKinds(kindsInfo.getCategorys(), true))
			{
				SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_CREATIONCATEGORY_UPDATETOKEN", kindsInfo.getToken());
				// Example: 100 categories returned reach MAX_UPDATE_NUMBER, so the next page is
				// fetched from the new token; a later page of 40 yields status 1 and ends the
				// category stage.
				if (kindsInfo.getCategorys().size() >= MAX_UPDATE_NUMBER)
				{
					CreationUpdateManager.SyncCreationCategory();
					status = 2;
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Object data)
		{
			// The boxed Integer from doInBackground is parsed back from its string form.
			int status = Integer.parseInt(data.toString());
			// Status 2 does nothing here: the task for the following page reaches this point
			// instead, so topics start only once, after the last category page.
			if (status == 0 || status == 1)
			{
				CreationUpdateManager.SyncCreationTopic();
			}
		}
	}

	/**
	 * Same paging and status scheme as saveCategoryData, applied to topics; it never clears
	 * tables, since the category stage does that on a full sync.
	 */
	static class saveTopicData extends AsyncTask<JsonObject, Object, Object>
	{
		@Override
		protected Object doInBackground(JsonObject... params)
		{
			JsonObject responseJson = params[0];

			Gson gson = new GsonBuilder().create();
			CreationJsonData entityInfo = gson.fromJson(responseJson, new TypeToken<CreationJsonData>()
			{
			}.getType());

			if (entityInfo == null || entityInfo.getData() == null)
			{
				return 0;
			}

			CreationsInfo info = entityInfo.getData();
			if (info == null || info.getCreations() == null || info.getCreations().size() == 0)
			{
				return 1;
			}

			int status = 1;
			if (CreationItemDao.updateTopics(info.getCreations(), true))
			{
				SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_CREATIONTOPIC_UPDATETOKEN", info.getToken());
				// A full page of topics chains another request with the token just saved, and this
				// task's status 2 keeps updateFinished from running early.
				if (info.getCreations().size() >= MAX_UPDATE_NUMBER)
				{
					CreationUpdateManager.SyncCreationTopic();
					status = 2;
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Object data)
		{
			int status = Integer.parseInt(data.toString());
			// Completion of the final topic page ends the whole sync.
			if (status == 0 || status == 1)
			{
				CreationUpdateManager.updateFinished();
			}
		}
	}
}
