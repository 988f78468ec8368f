/*
 * Stores creation items in the createtopic table and keeps their files in step through
 * CreationFileDao. The read methods return only rows whose status is not 0, and copy the single
 * name column into both the English and the Chinese name. updateTopics merges a batch by item id
 * inside one transaction. For each item it updates, inserts or deletes, it also refreshes or
 * removes that item's files and file rows.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;
import com.nd.cosplay.ui.cosplay.model.Model_CreationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreationItemDao {
	public static final String TABLE_NAME = "createtopic";
	
	private static final String SELECT_COLUMNS = "id, code, name, desc, createTime, modifyTime, status, categoryID, orderCode";
	
	private static final String TAG = CreationItemDao.class.getSimpleName();
	
	/**
	 * Clears only this table. Files and file rows are left alone;
	 * CreationFileDao.delectAllCreation clears those.
	 */
	public static boolean delectAllCreationItemTableData() {
		DatabaseManager dbManager = DatabaseManager.getInstance();

		SQLiteDatabase db = dbManager.openDatabase();
		if (db == null) {
			return false;
		}

		db.beginTransaction();
		try {
			db.execSQL(String.format("delete from %s", TABLE_NAME));
			
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "delectAllCreationItemTableData", e);
		} finally {
			db.endTransaction();

			dbManager.closeDatabase();
		}

		return false;
	}
	
	/**
	 * Removes only the item row; its files and file rows stay as they are.
	 */
	public static boolean delectCreationItem(long itemId) {
		DatabaseManager dbManager = DatabaseManager.getInstance();

		SQLiteDatabase db = dbManager.openDatabase();
		if (db == null) {
			return false;
		}

		db.beginTransaction();
		try {
			db.execSQL(String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, itemId));
			
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "delectCreationItem", e);
		} finally {
			db.endTransaction();

			dbManager.closeDatabase();
		}

		return false;
	}
	
	
	public static Model_CreationItem getModelCreationItemById(long itemId) {
		// Stays null when no database is available, no row with a nonzero status has this id, or
		// the query throws.
		Model_CreationItem creationItem = null;
		
		DatabaseManager dbManager = DatabaseManager.getInstance();
		
		SQLiteDatabase db = dbManager.openDatabase();
		if (db != null) {
			try {
				String sql = String.format(Locale.US, "select %s from %s where status <> %d and id = %d order by orderCode asc ", SELECT_COLUMNS, TABLE_NAME, 0, itemId);
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor != null) {
					try {
						// Only id, code, name and categoryID are copied. desc, the times, status
						// and orderCode are selected but not read.
						if(cursor.moveToFirst()) {
							creationItem = new Model_CreationItem();

							creationItem.setID(cursor.getLong(cursor.getColumnIndex("id")));
							creationItem.setCode(cursor.getString(cursor.getColumnIndex("code")));
							creationItem.setName_en(cursor.getString(cursor.getColumnIndex("name")));
							creationItem.setName_cn(cursor.getString(cursor.getColumnIndex("name")));
							//创作物按兴趣类别分类
							creationItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryID")));
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getModelCreationItemById", e);
			} finally {
				dbManager.closeDatabase();
			}
		}
		
		return creationItem;
	}
	
	public static List<Model_CreationItem> getModelCreationItems(long categoryId) {

		List<Model_CreationItem> creationItems = new ArrayList<Model_CreationItem>();
		
		DatabaseManager dbManager = DatabaseManager.getInstance();

		SQLiteDatabase db = dbManager.openDatabase();
		if (db != null) {
			try {
				// Items come back sorted by orderCode ascending. If reading throws partway, the
				// items already added are still returned.
				String sql = String.format(Locale.US, "select %s from %s where status <> %d and categoryID = %d order by orderCode asc ", 
						SELECT_COLUMNS, TABLE_NAME, 0, categoryId);
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor != null) {
					try{
						while(cursor.moveToNext()) {
							Model_CreationItem creationItem = new Model_CreationItem();

							creationItem.setID(cursor.getLong(cursor.getColumnIndex("id")));
							creationItem.setCode(cursor.getString(cursor.getColumnIndex("code")));
							creationItem.setName_en(cursor.getString(cursor.getColumnIndex("name")));
							creationItem.setName_cn(cursor.getString(cursor.getColumnIndex("name")));
							//创作物按兴趣类别分类
							creationItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryID")));

							creationItems.add(creationItem);
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getModelCreationItems", e);
			}finally {
				dbManager.closeDatabase();
			}
		}
		
		return creationItems;
	}
	
	/**
	 * An item found by id is updated when its status is nonzero and deleted when it is zero. An
	 * item that is not found is inserted only when isAddToBegin is set and its status is nonzero.
	 * A null or empty list returns false without opening the database.
	 */
	public static boolean updateTopics(List<CreationItem> datas, boolean isAddToBegin) {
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
			for (CreationItem data : datas) {
				sql = String.format(Locale.US, "select id from %s where id = %d ", 
						TABLE_NAME, data.getID());
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor != null) {
					try {
						if(cursor.moveToFirst()) {
							if(data.getStatus() != 0) {
								// text values are bound as arguments, not formatted into the statement
								sql = String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, modifyTime = %d, status = %d, categoryID = %d, orderCode = %d where id = %d ", 
										TABLE_NAME, System.currentTimeMillis(), data.getStatus(), data.getCategoryID(), data.getOrderCode(), data.getID());
								// The boolean result of CreationFileDao.updateCreation is ignored.
								// It runs while this transaction is still open, and any files it
								// deletes stay deleted even if this transaction later rolls back.
								db.execSQL(sql, new Object[] { data.getCode(), data.getName(), data.getDesc() });
								
								//更新获取到的Icon并写入数据表中
								CreationFileDao.updateCreation(data.getFiles(), data.getID(), data.getCode());
							} else {//当是删除时直接删除本地文件以及数据表中的数据
								// Files are removed using the code carried by the incoming item,
								// not a code read from the table.
								sql = String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, data.getID());
								db.execSQL(sql);
								//删除创作物（包括数据表中的数据）
								CreationFileDao.delectCreation(data.getID(), data.getCode());
							}
						} else if(isAddToBegin && data.getStatus() != 0){
							// Only the insert writes iconSrc and uin; the update branch leaves
							// both columns unchanged.
							sql = String.format(Locale.US, "insert into %s(id, code, name, desc, iconSrc, uin, createTime, modifyTime, status, categoryID, orderCode)  Values(%d, ?, ?, ?, ?, %d, %d, %d, %d, %d, %d) ", 
									TABLE_NAME, data.getID(), 
									data.getUin(), System.currentTimeMillis(), System.currentTimeMillis(), data.getStatus(), data.getCategoryID(), data.getOrderCode());
							db.execSQL(sql, new Object[] { data.getCode(), data.getName(), data.getDesc(), data.getIconSrc() });
							
							//更新获取到的Icon并写入数据表中
							CreationFileDao.updateCreation(data.getFiles(), data.getID(), data.getCode());
						}
					} finally {
						cursor.close();
					}
				}
			}
			
			// Reached only if no item threw. Otherwise endTransaction discards this method's row
			// changes, though files already deleted on disk stay deleted.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "updateTopics", e);
		} finally {
			db.endTransaction();
			
			dbManager.closeDatabase();
		}
		
		return false;
	}
}
