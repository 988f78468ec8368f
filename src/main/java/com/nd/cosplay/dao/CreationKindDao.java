/*
 * Keeps the local createcategory table of creation kinds in step with server data and reads it
 * back as Model_CreationKind lists. updateKinds walks the incoming kinds inside one transaction,
 * updating, inserting or deleting each row by id. On a deletion it hands off to delectKind, which
 * clears stored items through CreationItemDao and CreationFileDao. Every method pairs
 * DatabaseManager.openDatabase with closeDatabase in a finally block, so nested calls made while a
 * transaction is open reuse the same connection through the manager's open counter. Rows with
 * status 0 are treated as removed, and the readers never return them.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.ui.cosplay.jsondata.CreationKind;
import com.nd.cosplay.ui.cosplay.model.Model_CreationItem;
import com.nd.cosplay.ui.cosplay.model.Model_CreationKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 创作分类数据库接口类
 *
 */
public class CreationKindDao {
	/**
	 * Column list shared by both readers; they map only id, code, name, parentId and limitNum from
	 * it.
	 */
	private final static String SELECT_COLUMNS = "id, code, name, desc, createTime, modifyTime, status, parentId, isEnabled, orderCode, limitNum";

	private static final String TAG = CreationKindDao.class.getSimpleName();

	/**
	 * 创作分类表名
	 */
	public static final String TABLE_NAME = "createcategory";

	/**
	 * Empties the whole table in one transaction. Returns true only when the delete ran, and false
	 * if the database could not be opened or the statement threw. Stored items and files of the
	 * kinds are left untouched.
	 */
	public static boolean delectAllCreationKindTableData(){
		boolean ret = false;
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		if(db!= null){
			db.beginTransaction();
			try {
				db.execSQL(String.format("delete from %s", TABLE_NAME));
				db.setTransactionSuccessful();
				ret = true;
			} catch (Exception e) {
				Log.e(TAG, "delectAllCreationKindTableData", e);
			} finally {
				db.endTransaction();
				DatabaseManager.getInstance().closeDatabase();
			}
		}

		return ret;
	}

	/**
	 * 从服务器更新分类建表数据
	 * @param categories 分类建表数据列表
	 * @param isAdd 是否为增量更新数据
	 * @return 更新是否成功
	 */
	public static boolean updateKinds(List<CreationKind> categories, boolean isAdd){
		boolean ret = false;

		// A null or empty list returns false without opening the database.
		if (categories != null && categories.size() > 0) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			if (db != null) {
				db.beginTransaction();
				try {
					for(CreationKind kind : categories){
						// The id is formatted into the SQL with Locale.US so its digits stay
						// ASCII; code, name and desc go through bind arguments instead.
						Cursor cursor_kind = db.rawQuery(String.format(Locale.US, "select id from %s where id = %d ",
								TABLE_NAME, kind.getID()), null);

						if (cursor_kind != null) {
							try {
								if (cursor_kind.moveToFirst()) // 该分类已经存在
								{
									// A nonzero status means the kind is live, so its row is
									// rewritten in place with the server fields and a fresh
									// modifyTime; createTime is kept.
									if(kind.getStatus() != 0)
									{
										db.execSQL(String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, modifyTime = %d, status = %d, parentId = %d, isEnabled = %d, orderCode = %d, limitNum = %d where id = %d ", 
												TABLE_NAME, System.currentTimeMillis(), 
												kind.getStatus(), kind.getParentId(), kind.getIsEnabled(), kind.getOrderCode(), kind.getLimitNum(), kind.getID()),
												new Object[]{kind.getCode(), kind.getName(), kind.getDesc()});
									}
									else
									{
										//永久删除，则删除分类下所有内容
										db.execSQL(String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, kind.getID()));
										// Runs after the row is gone, yet still finds the kind's
										// children, because they keep their own rows with parentId
										// pointing at it. It opens the database again through the
										// manager; the counter is above zero, so the open
										// transaction's connection is not closed.
										delectKind(kind);
									}
								}
								else
								{
									// Unknown ids are inserted only for incremental updates
									// (isAdd) and only when live; a status-0 kind that is not
									// stored is skipped. Example: isAdd false and a new id 15 with
									// status 1 inserts nothing.
									if(isAdd && kind.getStatus() != 0){
										db.execSQL(String.format(Locale.US, "insert into %s(id, code, name, desc, createTime, modifyTime, status, parentId, isEnabled, orderCode, limitNum) " +
												" Values(%d, ?, ?, ?, %d, %d, %d, %d, %d, %d, %d) ", 
												TABLE_NAME, kind.getID(), 
												System.currentTimeMillis(), System.currentTimeMillis(), 
												kind.getStatus(), kind.getParentId(), kind.getIsEnabled(), kind.getOrderCode(), kind.getLimitNum()),
												new Object[]{kind.getCode(), kind.getName(), kind.getDesc()});
									}
								}
							} finally {
								cursor_kind.close();
							}
						}
					}
					// Reached only when every kind went through without an exception; any throw
					// skips this line, so endTransaction rolls back every row written in this
					// call.
					db.setTransactionSuccessful();
					ret = true;
				} catch (Exception e) {
					Log.e(TAG, "updateKinds", e);
				} finally {
					db.endTransaction();
					DatabaseManager.getInstance().closeDatabase();
				}
			}
		}

		return ret;
	}

	/**
	 * 删除分类及下面所有内容
	 *
	 * @param kind 分类建表数据
	 */
	private static void delectKind(CreationKind kind ){
		// Two cases: if the kind has live children, the items of each child are removed; only when
		// it has none are the kind's own items removed. The child kind rows stay in the table.
		if(kind != null){
			List<Model_CreationKind> kinds;
			kinds = getModelCreationSubKinds(kind.getID());
			if(kinds != null && kinds.isEmpty() == false){
				for(Model_CreationKind subkind : kinds){
					delectSubKind(subkind.getID());
				}
			}else{
				delectSubKind(kind.getID());
			}
		}
	}

	/**
	 * 删除分类下的所有内容
	 * @param subKindId 分类id
	 */
	private static void delectSubKind(long subKindId){
		// Each item's files are removed before its row, keyed by the item id and code.
		List<Model_CreationItem> list = CreationItemDao.getModelCreationItems(subKindId);

		for(Model_CreationItem item : list){
			CreationFileDao.delectCreation(item.getID(), item.getCode());
			CreationItemDao.delectCreationItem(item.getID());
		}
	}

	/**
	 * 获取所有分类建表数据
	 * @return 分类建表数据数据列表
	 */
	public static List<Model_CreationKind> getModelCreationAllKinds() {
		// Returns an empty list, never null, when the database cannot be opened or the query
		// fails.
		List<Model_CreationKind> list = new ArrayList<Model_CreationKind>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		if (db != null) {
			try {
				Cursor cursor = db.rawQuery(String.format(Locale.US,
						"select %s from %s where status <> %d " + 
								"order by orderCode asc ", 
								SELECT_COLUMNS, TABLE_NAME, 0), null);

				if (cursor != null) {
					try {
						// Rows arrive sorted by orderCode ascending, and the list keeps that
						// order.
						while (cursor.moveToNext()) {
							Model_CreationKind kind = new Model_CreationKind();

							kind.setID(cursor.getLong(cursor.getColumnIndex("id")));
							kind.setCode(cursor.getString(cursor.getColumnIndex("code")));
							// The single name column fills both the English and the Chinese name
							// fields.
							kind.setName_en(cursor.getString(cursor.getColumnIndex("name")));
							kind.setName_cn(cursor.getString(cursor.getColumnIndex("name")));
							kind.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
							kind.setLimitNum(cursor.getInt(cursor.getColumnIndex("limitNum")));
							list.add(kind);
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getModelCreationAllKinds", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}

		return list;
	}

	/**
	 * 获取分类下的子分类
	 * @param parentId 父分类id号
	 * @return 分类建表数据数据列表
	 */
	private static List<Model_CreationKind> getModelCreationSubKinds(long parentId) {
		// Same mapping as getModelCreationAllKinds, narrowed to live rows whose parentId matches;
		// an empty list means there are no live children or the query failed.
		List<Model_CreationKind> list = new ArrayList<Model_CreationKind>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		if (db != null) {
			try {
				Cursor cursor = db.rawQuery(String.format(Locale.US,
						"select %s from %s where status <> %d and parentId = %d " + 
								"order by orderCode asc ", 
								SELECT_COLUMNS, TABLE_NAME, 0, parentId), null);

				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							Model_CreationKind kind = new Model_CreationKind();

							kind.setID(cursor.getLong(cursor.getColumnIndex("id")));
							kind.setCode(cursor.getString(cursor.getColumnIndex("code")));
							kind.setName_en(cursor.getString(cursor.getColumnIndex("name")));
							kind.setName_cn(cursor.getString(cursor.getColumnIndex("name")));
							kind.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
							kind.setLimitNum(cursor.getInt(cursor.getColumnIndex("limitNum")));
							list.add(kind);
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getModelCreationSubKinds", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}

		return list;
	}

}
