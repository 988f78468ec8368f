/*
 * Keeps a local BigCategory table in step with BigCategoryInfo records and reads it back. The
 * update path looks up each incoming record by id inside one transaction. A status of 0 deletes
 * the stored row. A nonzero status inserts a missing row, or overwrites an existing row only when
 * the incoming lastUpdateTime is later. One Boolean per record reports whether anything was
 * written. The read methods return only rows whose status is not 0, copying every column in
 * SELECT_COLUMNS onto a new BigCategoryInfo. Every method pairs DatabaseManager's openDatabase
 * with closeDatabase and logs exceptions instead of throwing them.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BigCategoryDao {

	public static final String TABLE_NAME = "BigCategory";

	/**
	 * Column list shared by the three read queries. Every column read back through getColumnIndex
	 * in the mapping code must appear here, or that lookup finds no column.
	 */
	private final static String SELECT_COLUMNS = "id, code, name, desc, createTime, modifyTime, lastUpdateTime, status, "
	        + "parentId, orderCode, showImage, iconImage";
	
	private static final String TAG = BigCategoryDao.class.getSimpleName();

	/**
	 * Wraps one record in a list and returns its single result. It returns false when the batch
	 * produced no entry, which happens when the database cannot be opened or the first record
	 * fails.
	 */
	public static boolean updateBigCategory(BigCategoryInfo info) {
		List<BigCategoryInfo> infoList = new ArrayList<BigCategoryInfo>();
		infoList.add(info);
		List<Boolean> resultList = updateBigCategorys(infoList);
		if (resultList.size() > 0) {
			return resultList.get(0);
		}
		return false;
	}

	/**
	 * Results come back in the same order as infoList. A null or empty list, or a database that
	 * cannot be opened, gives an empty result list without touching the table.
	 */
	public static List<Boolean> updateBigCategorys(List<BigCategoryInfo> infoList) {
		List<Boolean> resultList = new ArrayList<Boolean>();
		if (null != infoList && infoList.size() > 0) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			if (db != null) {
				// All inserts, updates and deletes in the batch share one transaction, so they are
				// committed together or not at all.
				db.beginTransaction();				
				try {
					for (BigCategoryInfo info : infoList) {
						boolean result = false;
						// Only id and lastUpdateTime are needed to choose between update, delete
						// and insert; the id is formatted into the SQL as a number.
						String sql = String.format(Locale.US, "select %s from %s where id = %d ", "id, lastUpdateTime", TABLE_NAME, info.getId());

		            	Cursor cursor = db.rawQuery(sql, null);
						if (cursor != null) {
							try {
								if (cursor.moveToFirst()) { // 库中有记录
									// Status 0 removes the stored row whatever its timestamp, and
									// reports true.
									if (0 != info.getStatus()) {
										// Both timestamps are parsed with the same yyyy-MM-dd
										// HH:mm:ss pattern, so they compare as millisecond values.
										long lastUpdateTime = DateUtils.parseToMillis(info.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss");
										long curlastUpdateTime = DateUtils.parseToMillis(cursor.getString(cursor.getColumnIndex("lastUpdateTime")), "yyyy-MM-dd HH:mm:ss");
										// The comparison is strictly newer. When both times parse
										// to the same millisecond value, no update runs and false
										// is recorded, so replaying the same record changes
										// nothing.
										if (lastUpdateTime > curlastUpdateTime) {
											sql = String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, createTime = ?, " +
												"modifyTime = ?, status = %d, parentId = %d, orderCode = %d, " +
												"showImage = ?, iconImage = ?, lastUpdateTime = ? " +
											    "where id = %d ", TABLE_NAME, info.getStatus(), 
											    info.getParentId(), info.getOrderCode(), 
											    info.getId());
											// Text fields are bound in the order of the ?
											// placeholders: code, name, desc, createTime,
											// modifyTime, showImage, iconImage, lastUpdateTime.
											// The numeric fields were formatted into the SQL
											// above.
											db.execSQL(sql, new Object[] { String.valueOf(info.getCode()),
											    String.valueOf(info.getName()), String.valueOf(info.getDesc()),
											    String.valueOf(info.getCreateTime()), String.valueOf(info.getModifyTime()),
											    String.valueOf(info.getShowImage()), String.valueOf(info.getIconImage()),
											    String.valueOf(info.getLastUpdateTime()) });
											result = true;
										}
									} else {
										sql = String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, info.getId());
										db.execSQL(sql);
										result = true;
									}
								} else { // 库中没有记录
									// A record that is not stored and has status 0 needs no action
									// and reports false.
									if (0 != info.getStatus()) {
										sql = String.format(Locale.US, "insert into %s(id, code, name, desc, createTime, " +
										    "modifyTime, status, " +
										    "parentId, orderCode, showImage, iconImage, lastUpdateTime) " +
										    " Values(%d, ?, ?, ?, ?, ?, %d, %d, %d, ?, ?, ?) ",
										    TABLE_NAME, info.getId(),
										    info.getStatus(), 
										    info.getParentId(), info.getOrderCode());
										db.execSQL(sql, new Object[] { String.valueOf(info.getCode()),
										    String.valueOf(info.getName()), String.valueOf(info.getDesc()),
										    String.valueOf(info.getCreateTime()), String.valueOf(info.getModifyTime()),
										    String.valueOf(info.getShowImage()), String.valueOf(info.getIconImage()),
										    String.valueOf(info.getLastUpdateTime()) });
										result = true;
									}
								}
							} finally {
								cursor.close();
							}
						}
						// A null cursor also reaches this line with false, so each record
						// processed adds one entry.
						resultList.add(result);
					}
				// This runs only after every record is handled. An exception skips it, so
				// endTransaction rolls the batch back, while the entries already added to
				// resultList are still returned.
				db.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e(TAG, "updateBigCategorys", e);
				} finally {
					// The transaction is ended before closeDatabase, so it finishes on a
					// connection that is still open.
					db.endTransaction();
					DatabaseManager.getInstance().closeDatabase();
				}
			}
		}
		return resultList;
	}
	
	/**
	 * Rows with status 0 are left out, and the rest are ordered by orderCode ascending. If reading
	 * fails partway, the rows read so far are returned.
	 */
	public static ArrayList<BigCategoryInfo> getBigCategoryList() {
		ArrayList<BigCategoryInfo> list = new ArrayList<BigCategoryInfo>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		if (db != null) {
			String sql = String.format(Locale.US,
				    "select %s from %s where status <> %d order by orderCode asc", 
				    SELECT_COLUMNS, TABLE_NAME, 0);
			try {
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							BigCategoryInfo info = new BigCategoryInfo();
							info.setId(cursor.getLong(cursor.getColumnIndex("id")));
							info.setCode(cursor.getString(cursor.getColumnIndex("code")));
							info.setName(cursor.getString(cursor.getColumnIndex("name")));
							info.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
							info.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
							info.setModifyTime(cursor.getString(cursor.getColumnIndex("modifyTime")));
							info.setLastUpdateTime(cursor.getString(cursor.getColumnIndex("lastUpdateTime")));
							info.setStatus((cursor.getInt(cursor.getColumnIndex("status"))));
							info.setParentId(cursor.getLong(cursor.getColumnIndex("parentId")));
							info.setOrderCode((cursor.getInt(cursor.getColumnIndex("orderCode"))));
							info.setShowImage(cursor.getString(cursor.getColumnIndex("showImage")));
							info.setIconImage(cursor.getString(cursor.getColumnIndex("iconImage")));							
							list.add(info);
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getBigCategoryList", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		return list;
	}

	/**
	 * Runs the same query as getBigCategoryList but keys the results by id. A HashMap does not
	 * keep insertion order, so the orderCode ordering is lost when iterating.
	 */
	public static HashMap<Long, BigCategoryInfo> getBigCategoryMap() {
		HashMap<Long, BigCategoryInfo> map = new HashMap<Long, BigCategoryInfo>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		if (db != null) {
			String sql = String.format(Locale.US,
				    "select %s from %s where status <> %d order by orderCode asc", 
				    SELECT_COLUMNS, TABLE_NAME, 0);
			try {
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							BigCategoryInfo info = new BigCategoryInfo();
							info.setId(cursor.getLong(cursor.getColumnIndex("id")));
							info.setCode(cursor.getString(cursor.getColumnIndex("code")));
							info.setName(cursor.getString(cursor.getColumnIndex("name")));
							info.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
							info.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
							info.setModifyTime(cursor.getString(cursor.getColumnIndex("modifyTime")));
							info.setLastUpdateTime(cursor.getString(cursor.getColumnIndex("lastUpdateTime")));
							info.setStatus((cursor.getInt(cursor.getColumnIndex("status"))));
							info.setParentId(cursor.getLong(cursor.getColumnIndex("parentId")));
							info.setOrderCode((cursor.getInt(cursor.getColumnIndex("orderCode"))));
							info.setShowImage(cursor.getString(cursor.getColumnIndex("showImage")));
							info.setIconImage(cursor.getString(cursor.getColumnIndex("iconImage")));							
							// A repeated id replaces the earlier entry.
							map.put(info.getId(), info);
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getBigCategoryMap", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		return map;
	}
	
	/**
	 * Returns null when no row has this id, when that row's status is 0, when the database cannot
	 * be opened, or when the query fails.
	 */
	public static BigCategoryInfo getBigCategoryInfo(long id) {
		BigCategoryInfo info = null;
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		if (db != null) {
			String sql = String.format(Locale.US,
				    "select %s from %s where status <> %d and id = %d order by orderCode ", 
				    SELECT_COLUMNS, TABLE_NAME, 0, id);
			try {
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor != null) {
					try {
						// Only the first row is read; if several rows share the id, the one with
						// the lowest orderCode is taken.
						if (cursor.moveToFirst()) {
							info = new BigCategoryInfo();
							info.setId(cursor.getLong(cursor.getColumnIndex("id")));
							info.setCode(cursor.getString(cursor.getColumnIndex("code")));
							info.setName(cursor.getString(cursor.getColumnIndex("name")));
							info.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
							info.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
							info.setModifyTime(cursor.getString(cursor.getColumnIndex("modifyTime")));
							info.setLastUpdateTime(cursor.getString(cursor.getColumnIndex("lastUpdateTime")));
							info.setStatus((cursor.getInt(cursor.getColumnIndex("status"))));
							info.setParentId(cursor.getLong(cursor.getColumnIndex("parentId")));
							info.setOrderCode((cursor.getInt(cursor.getColumnIndex("orderCode"))));
							info.setShowImage(cursor.getString(cursor.getColumnIndex("showImage")));
							info.setIconImage(cursor.getString(cursor.getColumnIndex("iconImage")));							
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getBigCategoryInfo", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		return info;
	}	
}
