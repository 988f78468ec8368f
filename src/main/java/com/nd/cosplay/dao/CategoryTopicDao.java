/*
 * Keeps the CategoryTopic table, which links category ids to topic ids, in step with incoming data
 * through static methods that each get the DatabaseManager singleton and open a database from it.
 * updateCategoryTopics merges a whole batch inside one transaction. delete works on a category id,
 * and updateStatus on a category and topic pair, each with a single statement.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.ui.cosplay.jsondata.CategoryTopic;

import java.util.List;
import java.util.Locale;

public class CategoryTopicDao {
	public static final String TABLE_NAME = "CategoryTopic";
	
	private static final String TAG = CategoryTopicDao.class.getSimpleName();
	
	/**
	 * Returns true as soon as a database is obtained; an exception thrown by execSQL is not caught
	 * here and reaches the caller.
	 */
	public static boolean delete(long categoryId) {
		DatabaseManager dbManager = DatabaseManager.getInstance();
		
		SQLiteDatabase db = dbManager.openDatabase();
		if(db != null) {
			String sql = String.format(Locale.US, "delete from %s where categoryid = %d", TABLE_NAME, categoryId);
			db.execSQL(sql);
			return true;
		}
		
		return false;
	}
	

	/**
	 * For each item, looks up the row by its categoryId and topicId pair. A found row is updated
	 * when the item's status is nonzero and deleted when it is zero. A missing row is inserted
	 * only when isAddToBegin is set and the status is nonzero. A null or empty list returns false
	 * without opening the database.
	 */
	public static boolean updateCategoryTopics(List<CategoryTopic> datas, boolean isAddToBegin) {
		if(datas == null || datas.size() <= 0) {
			return false;
		}
		
		DatabaseManager dbManager = DatabaseManager.getInstance();
		
		SQLiteDatabase db = dbManager.openDatabase();
		if(db == null) {
			return false;
		}
		
		db.beginTransaction();
		try {
			String sql;
			for (CategoryTopic data : datas) {
				sql = String.format(Locale.US, "select id from %s where categoryId = %d and topicId = %d ", 
		        		TABLE_NAME, data.getCategoryID(), data.getTopicID());
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor != null) {
			        try{
						if(cursor.moveToFirst()) {
							long id = cursor.getLong(cursor.getColumnIndex("id"));
							if(data.getStatus() != 0) {
								sql = String.format(Locale.US, "update %s set categoryId = %d, topicId = %d, orderCode = %d, modifyTime = %d, status = %d where id = %d", 
										TABLE_NAME, data.getCategoryID(), data.getTopicID(), data.getOrderCode(), System.currentTimeMillis(), data.getStatus(), id);
								db.execSQL(sql);
							} else {
								db.execSQL(String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, id));
							}
						} else if(isAddToBegin && data.getStatus() != 0){
							sql = String.format(Locale.US, "insert into %s(categoryId, topicId, orderCode, createTime, modifyTime, status)  Values(%d, %d, %d, %d, %d, %d) ", 
									TABLE_NAME, data.getCategoryID(), data.getTopicID(), data.getOrderCode(), System.currentTimeMillis(), System.currentTimeMillis(), data.getStatus());
							db.execSQL(sql);
						}
			        } finally {
			        	cursor.close();
			        }
				}
			}
			
			// Reached only if every item ran without throwing; otherwise endTransaction rolls the
			// whole batch back and false is returned after the log.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "updateCategoryTopics", e);
		} finally {
			db.endTransaction();
			
			dbManager.closeDatabase();
		}
		
		return false;
	}
	
	/**
	 * Returns true once the statement has run, even when no row matches the pair, since execSQL
	 * reports no row count.
	 */
	public static boolean updateStatus(long categoryId, long topicId, int status) {
		DatabaseManager dbManager = DatabaseManager.getInstance();
		
		SQLiteDatabase db = dbManager.openDatabase();
		if(db == null) {
			return false;
		}
		
		try {
			String sql;
			sql = String.format(Locale.US, "update %s set status = %d where categoryId = %d and topicId = %d", TABLE_NAME, status, categoryId, topicId);
			db.execSQL(sql);
			return true;
		} catch (Exception e) {
			Log.e(TAG, "updateStatus", e);
		} finally {
			dbManager.closeDatabase();
		}
		
		return false;
	}
}
