/*
 * Keeps local cosplay zone, category and topic data in step with the server. SyncZoneTopic starts
 * every request: topic info downloads, pending topic file updates, category and category-topic
 * changes since stored update times, and zone topic changes sent in batches of five zones.
 * Responses reach the JsonResponseCallback fields, which hand the JSON to AsyncTask subclasses.
 * These parse it with Gson, write it through the DAOs in the background, store a modify time from
 * the data so later requests carry it as the new start point, and dispatch EventCenter events.
 * Topic file requests are deduplicated through a static id map guarded by a lock, and
 * saveTopicFileData tasks register in a static SparseArray so cancelAllTask can reach them.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.dao.CategoryDao;
import com.nd.cosplay.dao.CategoryTopicDao;
import com.nd.cosplay.dao.DatabaseOpenHelper;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.dao.TopicFileDao;
import com.nd.cosplay.dao.UpdateTimeDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.jsondata.Category;
import com.nd.cosplay.ui.cosplay.jsondata.CategoryList;
import com.nd.cosplay.ui.cosplay.jsondata.CategoryTopic;
import com.nd.cosplay.ui.cosplay.jsondata.CategoryTopicList;
import com.nd.cosplay.ui.cosplay.jsondata.Topic;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFileList;
import com.nd.cosplay.ui.cosplay.jsondata.TopicID;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.jsondata.ZoneTopic;
import com.nd.cosplay.ui.cosplay.jsondata.ZoneTopicJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryOutline;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryOutlineJson;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicUpdateManager {
	
	static final String TAG = TopicUpdateManager.class.getSimpleName();
	
	/**
	 * Topic ids whose file-list request has been sent and not yet answered; the value is the same
	 * id and only the key is checked, always under synTopicDownload.
	 */
	static HashMap<Long, Object> topicDownloadList = new HashMap<Long, Object>();
	/**
	 * Lock for topicDownloadList, which is reached from response callbacks and also from
	 * saveTopicData's background thread through updateTopicFiles.
	 */
	private static Object synTopicDownload = new Object();
	
	/**
	 * Running saveTopicFileData tasks keyed by their hashCode, added in onPreExecute and removed
	 * in onPostExecute.
	 */
	static SparseArray<AsyncTask<Object, Integer, Object>> asyncMap = new SparseArray<AsyncTask<Object, Integer, Object>>();
	
	/**
	 * Only fires requests; every result arrives later through the callbacks, so nothing is stored
	 * by the time this returns.
	 */
	public static void SyncZoneTopic() {
		downloadTopicInfoList();
		
		updateTopicFiles();
		
		
		//获取分类信息
		String updateTime = UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeCategory, false);
		ApiClient.getInstance().getAlbumUpdates(updateTime, AppConfig.updateTypeCategory, rpUpdateCategory);
		
		//获取分类下的主题
		updateTime = UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeCategoryTopic, true);
		ApiClient.getInstance().getAlbumUpdates(updateTime, AppConfig.updateTypeCategoryTopic, rpUpdateCategoryTopic);
		
		
		//获取更新过的分区ids
		ArrayList<Model_Kind> kindList = CategoryDao.getModelKindList();
		
		// Counts the zones already placed in jsonArray; a request is sent each time it reaches
		// five.
		int i = 0;				
		JSONArray jsonArray = new JSONArray();
		for(Model_Kind kind : kindList) {
			boolean isSubKind = true;
			// The zones returned by getZoneIdByGender(0) and getZoneIdByGender(1) read their
			// update time with isSubKind false, and every other zone uses true.
			if( kind.getID() == DatabaseOpenHelper.getZoneIdByGender(0) || kind.getID() == DatabaseOpenHelper.getZoneIdByGender(1))
				isSubKind = false;
			
			updateTime = UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, isSubKind,kind.getID());
			
			try {
				JSONObject object = new JSONObject();
				object.put("ZoneId", kind.getID());
				object.put("UpdateTime", updateTime);
				jsonArray.put(object);
				
				// Incremented only after the object is fully built and added, so a zone whose put
				// threw is neither sent nor counted.
				i++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// With 12 kinds, requests go out after the 5th and 10th zones and the last two are
			// sent after the loop.
			if( i == 5) {
				// The fixed timestamp is passed as the first argument, while each zone's own
				// update time travels inside the JSON array.
				ApiClient.getInstance().getZoneUpdates("2014-01-01 00:00:00", jsonArray.toString(), rpUpdateTopic);
				
				jsonArray = new JSONArray();
				i = 0; 
			}
		}
		
		// Sends the leftover partial batch; with an empty kind list no zone request is made.
		if( i > 0 ) {
			ApiClient.getInstance().getZoneUpdates("2014-01-01 00:00:00", jsonArray.toString(), rpUpdateTopic);
		}
	}

	/**
	 * Gets the topics TopicDao marks for download and passes them to ModelCosplay to fetch.
	 */
	private static void downloadTopicInfoList() {
		List<TopicInfo> downloadList = TopicDao.getTopicInfoList_Download();
		
		ModelCosplay.getInstance().downloadTopicInfoList(MyApplication.getAppContext(), downloadList);
	}
	
	/**
	 * Requests files with size type 1 for each id TopicDao reports as needing update. The try
	 * wraps the whole loop, so an exception from one id ends the loop, skips the ids after it, and
	 * is only printed.
	 */
	static void updateTopicFiles() {
	//更新topic文件信息
		List<TopicID> list = TopicDao.getNeedUpdateTopicIDs();
		 try {
			
		for( TopicID topicid : list )
			updateTopicFileByThemeId(topicid.getTopicID(), 1);
		 } catch( Exception e) { e.printStackTrace();}
	}
	
	/**
	 * Requests the file list of a topic unless a request for it is already pending.
	 * @param themeID	topic id
	 * @param type	size type of the files to download
	 */
	public static void updateTopicFileByThemeId( long themeID, long type) {
 		// Check and insert happen under one lock, so callers asking for the same id at once send a
 		// single request. The id stays marked until rpGetTopicFiles clears it, and customPara2
 		// carries the id and type back to that callback.
 		synchronized(synTopicDownload) {
 			if( topicDownloadList.get(themeID) == null ) {
 				topicDownloadList.put(themeID, themeID);
 				
 				ApiClient.getInstance().getTopicSizeUpdates("2014-01-01 00:00:00", themeID,type, new customPara2(themeID, type), rpGetTopicFiles);
 			} else {
 				Log.e(TAG, "themeId="+themeID+"has exist in downloadlist");
 			}
 		}	 	
 	}
	
	/**
	 * Removes the pending mark so a later updateTopicFileByThemeId call for this id sends a new
	 * request.
	 */
	public static void cancelTopicDownload( long themeId) {
 		synchronized(synTopicDownload) {
	 		if(topicDownloadList != null)
	 			topicDownloadList.remove(themeId);		
 		}
 	}
 	
 	public static void clearTopicDownloadList() {
 		synchronized(synTopicDownload) {
	 		if(topicDownloadList != null)
	 			topicDownloadList.clear();	
 		}
 	}
 	
 	/**
 	 * Cancels every registered task that has not finished, with interruption allowed; entries are
 	 * left in the map.
 	 */
 	public static void cancelAllTask() {
 		if( asyncMap == null ) return;
 		
 		for(int i = 0; i < asyncMap.size(); i++) {
			int key = asyncMap.keyAt(i);
			
			AsyncTask<Object, Integer, Object> async = asyncMap.get(key);
			
			if( async != null && async.getStatus() != AsyncTask.Status.FINISHED ) {
				async.cancel(true);
			}
		}
 	}
 	
 	/**
 	 * Stores a non-blank ServerTime in preferences. When no zone-topic update time has been saved
 	 * yet, the same value becomes that time and UpdateTimeDao.mBeginUpdateTime, so a stored time
 	 * is never overwritten here.
 	 */
 	public static void initZoneUpdateTime( JsonObject json) {
 		if( json.get("ServerTime") != null ) {
 			String serverTime = json.get("ServerTime").getAsString();
 			
 			if( !serverTime.trim().isEmpty()) {
 				SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_INITCHANNAL_SERVERTIME", serverTime);
 				
 				//保存专区主题最后更新时间
 				String updateTime = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_ZONETOPIC_UPDATETIME", "");
 				
 				if( updateTime.trim().isEmpty() ) {
 					SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_ZONETOPIC_UPDATETIME", serverTime);
 					UpdateTimeDao.mBeginUpdateTime = serverTime;
 				}
 			}
 		}
 	}
	
	/**
	 * Parsing and saving run in saveCategoryData off this callback. On error only a log is written
	 * and the category update time stays as it was, so the next sync asks for the same range
	 * again.
	 */
	private static JsonResponseCallback rpUpdateCategory = new JsonResponseCallback() {

		@Override
		public void onResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			new saveCategoryData().execute(jsonObject);
		}

		public void onErrorResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			Log.d("rpUpdateCategory","errorCode:"+errorCode);
		}		
	};
	
	/**
	 * Walks the categories from last to first. Each category's topics are stamped with its id and
	 * saved, with isSubKind true only when the category's isChecked is 1. When that save succeeds,
	 * links are built for the topics to keep, and file requests are sent for them.
	 */
	static void saveCategoryTopicInfo( List<TopicCategory> list) {
		
		for(int i = list.size() - 1; i>= 0; i-- ) {
			
			TopicCategory topicCategory = list.get(i);
			
			// The category id is copied onto each topic before TopicDao saves them.
			for( TopicCategoryTopic categoryTopic : topicCategory.getTopicList() ) {
				categoryTopic.setCategoryId(topicCategory.getId());
			}
			
			boolean isSubKind = false;
			if( topicCategory.getIsChecked() == 1 ) 
				isSubKind = true;
			
			boolean result = TopicDao.updateCategoryTopics(topicCategory.getTopicList(), isSubKind, true);
			
			if( result ) {
				
				List<CategoryTopic> categoryTopics_ = new ArrayList<CategoryTopic>();
				int count = 0;
				
				for(TopicCategoryTopic categoryTopic : topicCategory.getTopicList() ) {
					// A topic is skipped only when both the category and the topic have isChecked
					// 0; any other value keeps it.
					if(topicCategory.getIsChecked() == 0 && categoryTopic.getIsChecked() == 0 )
						continue;
					
					updateTopicFileByThemeId(categoryTopic.getId(), 1);
					
					CategoryTopic categoryTopic_ = new CategoryTopic();
					categoryTopic_.setCategoryID(topicCategory.getId());
					categoryTopic_.setTopicID(categoryTopic.getId());
					categoryTopic_.setOrderCode(count++);
					// Order codes count up in list order, but each link is inserted at the front.
					// Topics A, B, C get codes 0, 1, 2 and the saved list is C(2), B(1), A(0).
					categoryTopics_.add(0, categoryTopic_);
				}
				
				CategoryTopicDao.updateCategoryTopics(categoryTopics_, true);
			}
	    }
	}
	
	
	/**
	 * Same pattern as rpUpdateCategory, but for category-topic links through
	 * saveCategoryTopicData.
	 */
	private static JsonResponseCallback rpUpdateCategoryTopic = new JsonResponseCallback() {

		@Override
		public void onResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			new saveCategoryTopicData().execute(jsonObject);
		}

		public void onErrorResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			Log.d("rpUpdateCategoryTopic","errorCode:"+errorCode);
		}
		
	};	
	
   /**
    * Used by saveZoneTopicData with one SaveZoneTopicParam shared by all its category requests, so
    * every response works on the same zoneMap. Each saved category removes its id, and only the
    * response that empties the map saves the topics, requests their files and dispatches event 2.
    * If zones 7 and 9 are missing, the first response removes 7 and the second removes 9, then the
    * topics are saved. A failed request or a failed category save leaves its id in the map, so
    * this path never saves those topics.
    */
   static JsonResponseCallback rpUpdateZone = new JsonResponseCallback() {

	    @Override
	    public void onResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
		    SaveZoneTopicParam zoneTopicParam = (SaveZoneTopicParam)objParam;

		    HashMap<Long, Long> zoneMap = zoneTopicParam.getZoneIdMap();
		    List<TopicCategoryTopic> categoryTopicList = zoneTopicParam.getTopics();

		    java.lang.reflect.Type jsontype = new TypeToken<CategoryOutlineJson>(){}.getType();
		    Gson gson = new GsonBuilder().create();
		    CategoryOutlineJson categoryJson= gson.fromJson(jsonObject, jsontype);

		    if( categoryJson != null && categoryJson.getData() != null ) {
		    	 CategoryOutline outline  = categoryJson.getData();
			     List<Category> dataList = new ArrayList<Category>();
			     // Builds one local Category from the outline, using BigCategoryID as its parent
			     // id.
			     Category category = new Category();
			     category.setID(outline.getId());
			     category.setCode(outline.getCode());
			     category.setName(outline.getName());
			     category.setDesc(outline.getDesc());
			     category.setParentId(outline.getBigCategoryID());
			     dataList.add(category);
			     boolean result = CategoryDao.updateCategorys(dataList, true);
			     if( result ) {
				       zoneMap.remove(outline.getId());
				       if( zoneMap.isEmpty() ) {
					        // Saves the whole topic list as sub-kind, while file requests go only
					        // to topics with isChecked 1.
					        boolean result1 = TopicDao.updateCategoryTopics(categoryTopicList, true, true);
					        if( result1 ) {
					        	for( TopicCategoryTopic categoryTopic_ : categoryTopicList ) {
					             	if( categoryTopic_.getIsChecked() == 1 ) {
					 					updateTopicFileByThemeId(categoryTopic_.getId(), 1);
					             	}
					            }
					        }
				        // Dispatched once the map empties, whether or not the topic save
				        // succeeded.
				        EventCenter.dispatchEvent(2, true);
			        }
			    }
		     }
        }

        public void onErrorResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
        	Log.d(TAG, "rpUpdateZone-errorCode:"+errorCode);
        }
    };
	
	//更新专区主题
	private static JsonResponseCallback rpUpdateTopic = new JsonResponseCallback() {

		@Override
		public void onResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			// Each zone batch response gets its own saveTopicData task.
			new saveTopicData().execute(jsonObject);
		}

		public void onErrorResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			Log.d("rpUpdateTopic","errorCode:"+errorCode);
		}
	};
	
	/**
	 * Releases the pending mark in both branches, so a topic whose request failed can be requested
	 * again. On success the mark is cleared as soon as the response arrives, before
	 * saveTopicFileData has finished.
	 */
	private static JsonResponseCallback rpGetTopicFiles = new JsonResponseCallback() {

		@Override
		public void onResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			
			// A nonzero error code skips the file save, but the pending mark is still cleared
			// below.
			if( errorCode == 0 ) {
				new saveTopicFileData().execute(objParam, jsonObject);
			}
			
			if( objParam != null && objParam instanceof customPara2 ) {
				customPara2 fileParam = (customPara2)objParam;
				if( fileParam != null ) {						
						long uin = fileParam.getUin();
						cancelTopicDownload(uin);
				}
			}
			
		}

		public void onErrorResponse(short requeseMsg, int errorCode, JsonObject jsonObject, Object objParam) {
			Log.d(TAG,"rpGetTopicFiles-errorCode:"+errorCode);
			
			if( objParam != null && objParam instanceof customPara2 ) {
				customPara2 fileParam = (customPara2)objParam;
				if( fileParam != null ) {						
						long uin = fileParam.getUin();
						cancelTopicDownload(uin);
				}
			}
		}
	}; 

	/**
	 * Holds the missing zone id map and the full topic list passed to every rpUpdateZone request
	 * from one saveZoneTopicData run. The fields hold the caller's references, so removals in the
	 * callback change the map built there.
	 */
	static class SaveZoneTopicParam {

		private HashMap<Long,Long> zoneIdMap = null;
		private List<TopicCategoryTopic> topics = null;
		
		public SaveZoneTopicParam( HashMap<Long,Long> map, List<TopicCategoryTopic> t) {
			zoneIdMap = map;
			topics = t;
		}
		
		public List<TopicCategoryTopic> getTopics() {	return topics;}
		
		public HashMap<Long,Long> getZoneIdMap() {	return zoneIdMap;}
	}

	/**
	 * Holds a zone code and a topic code, both set only by the constructor.
	 */
	public static class TmpTopic {

		private String zoneCode = "";
		private String topicCode = "";
		
		public TmpTopic(String zoneCode, String topicCode) {
			this.zoneCode = zoneCode;
			this.topicCode = topicCode;
		}
		
		public String getTopicCode() { return topicCode;}
		
		public String getZoneCode() { return zoneCode;}
		
	}

	/**
	 * Carries the topic id (uin) and size type from the file-list request through rpGetTopicFiles
	 * into saveTopicFileData.
	 */
	static class customPara2 {

		private long uin=0;
		private long type=0;
		
		public customPara2(long uin,long type) {
			this.uin = uin;
			this.type = type;
		}
		
		public long getType() {
			return type;
		}
		
		public long getUin() {
			return this.uin;
		}
		
	}

	/**
	 * Returns early on a null or empty category list. The category update time moves forward only
	 * when CategoryDao reports success, taken from the first returned category's modify time.
	 */
	static class saveCategoryData extends AsyncTask<JsonObject, Object, Object> {
		 @Override
		 protected Object doInBackground(JsonObject... params) {
			
			JsonObject jsonObject = (JsonObject)params[0];
				
			java.lang.reflect.Type jsontype = new TypeToken<CategoryList>(){}.getType();
			Gson gson = new GsonBuilder().create();
			CategoryList categoryList = gson.fromJson(jsonObject, jsontype);
			
			if( categoryList == null || categoryList.getData() == null || categoryList.getData().size() == 0) return null;
				 
			boolean result = CategoryDao.updateCategorys(categoryList.getData(), false);
			
			if( result ) {
				String modifyTime = ((Category)categoryList.getData().get(0)).getModifyTime();
				UpdateTimeDao.saveUpdateTime(-1, (short) 44, AppConfig.updateTypeCategory, modifyTime);
			}
			 
			 return null;
		 }
		 
		 @Override
		 protected void onPostExecute(Object result) {		
		 }
	}

	/**
	 * Same steps as saveCategoryData, for category-topic links under the category-topic update
	 * type.
	 */
	static class saveCategoryTopicData extends AsyncTask<JsonObject, Object, Object> {
		 @Override
		 protected Object doInBackground(JsonObject... params) {
			
			 Gson gson = new GsonBuilder().create();
			 java.lang.reflect.Type jsontype = new TypeToken<CategoryTopicList>(){}.getType();		
			 CategoryTopicList ctopic= gson.fromJson(params[0],jsontype);
			 
			 if( ctopic == null || ctopic.getData() == null || ctopic.getData().size() == 0) return null;

			 boolean result = CategoryTopicDao.updateCategoryTopics(ctopic.getData(),false);
			 
			 if(result) {
				String modifyTime = ((CategoryTopic)ctopic.getData().get(0)).getModifyTime();
				UpdateTimeDao.saveUpdateTime(-1, (short) 44, AppConfig.updateTypeCategoryTopic, modifyTime);
			 }
			 
			 return null;
		 }
		 
		 @Override
		 protected void onPostExecute(Object result) {		 
		 }
	}

	/**
	 * Saves the categories first, then their topic links through saveCategoryTopicInfo, and only
	 * if the category save succeeded. Any non-empty list returns true even when that save failed,
	 * so event 2 is still dispatched. A null or empty list returns false.
	 */
	public static class saveCategoryZoneTopicData extends AsyncTask<List<TopicCategory>, Object, Boolean> {
		
		 @Override
		 protected Boolean doInBackground(List<TopicCategory>... params) {
			 
			boolean result = false;
			
			if( params.length > 0 ) {
				List<TopicCategory> categoryList = params[0];
				
				if( categoryList == null || categoryList.size() == 0) 
					return result;
				
				 result = CategoryDao.updateTopicCategorys(categoryList, true);
				 		
				 if( result ) {
					 TopicUpdateManager.saveCategoryTopicInfo(categoryList);
				 }

				 return true;
			}

			 return false;
		 }
		 
		 @Override
		 protected void onPostExecute(Boolean result) {
			 // Never null, because doInBackground returns only boxed true or false.
			 if( result.booleanValue() )
				 EventCenter.dispatchEvent(2, true);
		 }
	}

	/**
	 * Saves each zone's topics under its zone id and stores the modify time of the last topic in
	 * that zone's list as the zone's update time. If any zone saved, it calls updateTopicFiles
	 * from this background thread, which relies on the locked deduplication.
	 */
	static class saveTopicData extends AsyncTask<JsonObject, Object, Object> {

		@Override
		protected Object doInBackground(JsonObject... params) {
			JsonObject jsonObject = params[0];
			
			java.lang.reflect.Type jsontype = new TypeToken<ZoneTopicJsonData>(){}.getType();
			Gson gson = new GsonBuilder().create();
			ZoneTopicJsonData zoneTopicJsonData= gson.fromJson(jsonObject, jsontype);
			
			if( zoneTopicJsonData == null || zoneTopicJsonData.getData() == null || zoneTopicJsonData.getData().size() == 0) return null;
			
			boolean result = false;
			boolean needDownloadTopicInfo = false;
			
			
			// The double cast through raw List treats the data as ZoneTopic elements; an element
			// of another type would throw ClassCastException in the loop.
			List<ZoneTopic>	zoneTopicList = (List<ZoneTopic>) (List) zoneTopicJsonData.getData();
			
			for(ZoneTopic zoneTopic : zoneTopicList) {
				List<Topic> list = zoneTopic.getTopicList();
				
				if(list != null && list.size() > 0 ) {
					// result is overwritten for each zone, while needDownloadTopicInfo keeps any
					// success.
					result = TopicDao.updateTopics(list, zoneTopic.getZoneID(),false);
					
					if( result ) {
						needDownloadTopicInfo = true;
						
						Topic topic = list.get(list.size() - 1);
						
						UpdateTimeDao.saveUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, topic.getModifyTime(),zoneTopic.getZoneID());
					}
				}
			}
			
			if( needDownloadTopicInfo )
				TopicUpdateManager.updateTopicFiles();
			
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
		}

	}

	/**
	 * Expects params[0] to be the customPara2 and params[1] the JsonObject, as rpGetTopicFiles
	 * passes them. After a successful save it loads the topic info, sets the size type, and starts
	 * a low-priority download. It returns the topic id, and onPostExecute broadcasts that as event
	 * 10.
	 */
	static class saveTopicFileData extends AsyncTask<Object, Integer, Object> {
		 @Override
		 protected Object doInBackground(Object... params) {
			
			 // Stays null unless files were saved, and then no event is dispatched.
			 Long savedUin = null;
			 
			if( params.length >= 2 ) {
				customPara2 fileParam = (customPara2)params[0];
				
				if( fileParam != null ) {						
					long uin = fileParam.getUin();
					long type = fileParam.getType();
				
					JsonObject jsonObject = (JsonObject)params[1];
					
					Gson gson = new GsonBuilder().create();
					java.lang.reflect.Type jsontype = new TypeToken<TopicFileList>(){}.getType();		
					TopicFileList topicFileList = gson.fromJson(jsonObject, jsontype);
					
					if( topicFileList != null && topicFileList.getData() != null && topicFileList.getData().size() > 0) {
						Log.d(TAG, "TopicFileList count:"+topicFileList.getData().size()
								+ "######themeId:"+((TopicFile)topicFileList.getData().get(0)).getTopicId());
						
						boolean result = TopicFileDao.updateTopicFiles(topicFileList.getData(), uin);
						
						if( result ) {
							TopicInfo topicInfo = TopicDao.getTopicInfoByID_Download(uin);
							
							if( topicInfo != null ) {
								topicInfo.setSizeType(type);
								
								ModelCosplay.getInstance().downloadTopicInfo(MyApplication.getAppContext(), topicInfo,Request.Priority.LOW,false);
							}
							savedUin = uin;
						}
					}
					
					// Reset whenever a parameter is present, even when the response had no files
					// or the save failed.
					TopicDao.updateTopicFileUpdateFlag(uin,0);
				}
			}
			 
			 return savedUin;
		 }
		 
		 @Override
		 protected void onPreExecute() {
			 if( asyncMap.get(this.hashCode()) != null )
				   Log.e("saveTopicFileData", "asyncMap has exist "+this.hashCode());
			 
			 // Runs on the main thread before doInBackground, so the task can be cancelled through
			 // cancelAllTask while it works.
			 asyncMap.put(this.hashCode(), this);
		 }
		 
		 @Override
		 protected void onPostExecute(Object result) {
			 asyncMap.remove(this.hashCode());
			 
			 if( result != null ) {
					EventCenter.dispatchEvent(10, result);
			 }
		 }
	}

	/**
	 * Builds links for topics with isChecked 1 and collects their category ids missing from the
	 * local kind map. If any are missing, it requests each one's info and returns false, leaving
	 * the topic save and event to rpUpdateZone. Otherwise it saves the topics and requests files
	 * for the checked ones. The links are saved before either branch.
	 */
	public static class saveZoneTopicData extends AsyncTask<List<TopicCategoryTopic>,Object,Boolean> {

		 @Override
		 protected Boolean doInBackground(List<TopicCategoryTopic>... params) {
			 
			boolean result = false;
			
			List<CategoryTopic> categoryTopicList_ = new ArrayList<CategoryTopic>();
			
			//专区ID与categoryID匹配后缺少的专区信息
			HashMap<Long, Long> zoneMap = new HashMap<Long, Long>();
			
			// Keyed by category id, so a miss means the zone must be fetched first.
			HashMap<Long, Model_Kind> kindMap = CategoryDao.getModelKindMap();
			
			for(TopicCategoryTopic categoryTopic_ : params[0]) {
				if( categoryTopic_.getIsChecked() == 1 ) {
					CategoryTopic categoryTopic = new CategoryTopic();
					categoryTopic.setCategoryID(categoryTopic_.getCategoryId());
					categoryTopic.setTopicID( categoryTopic_.getId());
					categoryTopicList_.add(categoryTopic);
					
					//获取专区信息缺失的专区
					if(  kindMap.containsKey(categoryTopic_.getCategoryId()) ) {
								
					} else {
						// Key and value are the same id, and the value is what getCategoryInfo
						// receives.
						if( !zoneMap.containsKey(categoryTopic_.getCategoryId()) )
							zoneMap.put(categoryTopic_.getCategoryId(), categoryTopic_.getCategoryId());
					}
				}
			}
			
			 CategoryTopicDao.updateCategoryTopics(categoryTopicList_,true);
			 
			if( !zoneMap.isEmpty() ) {
				Iterator<Long> iter = zoneMap.keySet().iterator();
				
				SaveZoneTopicParam zoneInfo = new SaveZoneTopicParam(zoneMap, params[0]);
				
				while(iter.hasNext()) {
					// One request per missing zone, all sharing zoneInfo. Missing zones 7 and 9
					// send two requests with the same map.
					ApiClient.getInstance().getCategoryInfo(zoneMap.get(iter.next()), zoneInfo,TopicUpdateManager.rpUpdateZone);
				}
				
				// False here so onPostExecute does not dispatch; rpUpdateZone sends event 2 once
				// every missing zone is saved.
				return false;
			} else {				
				result = TopicDao.updateCategoryTopics(params[0], true,true);
				 		
				 if( result ) {
					 for(TopicCategoryTopic categoryTopic_ : params[0]) {
					    if( categoryTopic_.getIsChecked() == 1 ) {
							TopicUpdateManager.updateTopicFileByThemeId(categoryTopic_.getId(), 1);
					    }
					 }
				 }
			}
			 // The TopicDao result, so event 2 follows only a successful topic save.
			 return result;
		 }
		 
		 @Override
		 protected void onPostExecute(Boolean result) {
			 	if( result )
			 		EventCenter.dispatchEvent(2, true);
		 }
	}
}
