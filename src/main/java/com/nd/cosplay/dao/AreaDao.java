/*
 * Reads province, city and district rows from the local SQLite database into lists supplied by the
 * caller. Each row becomes a NameValuePair whose value is the row's code and whose name is its
 * name. The province and city lookups also return the code of the first row whose name matches the
 * given name, ignoring case. They return an empty string when nothing matches, the database cannot
 * be opened or the query fails. Each method pairs DatabaseManager's openDatabase with
 * closeDatabase in a finally block, and errors are logged, not thrown.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.ui.goods.adapter.NameValuePair;

import java.util.ArrayList;

public class AreaDao {

	private static final String TAG = AreaDao.class.getSimpleName();
	
	public static String getProvinceList(String provinceName,ArrayList<NameValuePair> list){
		
		String result = "";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		// When the database cannot be opened, the list is left untouched and the empty result is
		// returned.
		if (db != null) {
			try {
				String sql = "select * from province";
				Cursor cursor = db.rawQuery(sql, null);
				boolean isFind = false;
				try {
					if (cursor != null) {
						while (cursor.moveToNext()) {							
							NameValuePair pair = new NameValuePair();
							pair.setValue(cursor.getString(cursor
									.getColumnIndex("code")));
							pair.setName(cursor.getString(cursor
									.getColumnIndex("name")));
							// Every row is appended, including rows after a match, so the list
							// ends up holding the whole table. Rows are appended to whatever the
							// list already holds, because the list is never cleared.
							list.add(pair);
							
							// isFind keeps the first match, so a later row with the same name,
							// compared ignoring case, cannot overwrite the code already returned.
							if (!isFind
									&& cursor.getString(cursor.getColumnIndex("name")).equalsIgnoreCase(provinceName)) {
								result = cursor.getString(cursor
										.getColumnIndex("code"));
								isFind = true;
							}
						}
					}
				} finally {
					if (cursor != null)
						cursor.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "getProvinceList", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		
		return result;
	}
	
	/**
	 * Gives no return value; the only output is the rows appended to list, and nothing is added
	 * when the query fails or pCode matches no row.
	 */
	public static void getDisctrictList(String pCode,ArrayList<NameValuePair> list) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		if (db != null) {
			try {
				String sql = "select * from district where pcode=?";
				Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(pCode) });
				
				try {
					if (cursor != null) {
						while (cursor.moveToNext()) {							
							NameValuePair pair = new NameValuePair();
							pair.setValue(cursor.getString(cursor
									.getColumnIndex("code")));
							pair.setName(cursor.getString(cursor
									.getColumnIndex("name")));
							list.add(pair);
						}
					}
				} finally {
					if (cursor != null)
						cursor.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "getDisctrictList", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}
	}
	
	public static String getCityList(String pCode,String cityName,ArrayList<NameValuePair> list){
		String result = "";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		if (db != null) {
			try {
				String sql = "select * from city where pcode=?";
				Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(pCode) });
				boolean isFind = false;
				try {
					if (cursor != null) {
						while (cursor.moveToNext()) {							
							NameValuePair pair = new NameValuePair();
							pair.setValue(cursor.getString(cursor
									.getColumnIndex("code")));
							pair.setName(cursor.getString(cursor
									.getColumnIndex("name")));
							list.add(pair);
							
							if (!isFind
									&& cursor.getString(cursor.getColumnIndex("name")).equalsIgnoreCase(cityName)) {
								result = cursor.getString(cursor
										.getColumnIndex("code"));
								isFind = true;
							}
						}
					}
				} finally {
					if (cursor != null)
						cursor.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "getCityList", e);
			} finally {
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		return result;
	}
}
