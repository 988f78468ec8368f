/*
 * Stores the last sync time for each combination of uin, actionId, type and up to three subtype
 * values in the UpdateTime table. getUpdateTime looks the time up, falling back to a saved start
 * time or DatabaseOpenHelper.MinBeginTime when no row matches. saveUpdateTime updates the matching
 * row or inserts a new one. Both build the same subtype conditions from their varargs, so they
 * address the same row only when called with the same subtypes. None of the methods uses a
 * transaction.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;

import java.util.Locale;

/**
 * 数据库，课程模块相关数据的更新时间访问接口类
 *
 */
public class UpdateTimeDao {
	private static final String TAG = UpdateTimeDao.class.getSimpleName();

	/**
	 * 增量更新时默认uin值
	 */
	public static final long defaultUin = -1;
	/**
	 * 增量更新时默认所有sub值
	 */
	public static final int defaultSubtype = -1;
	/**
	 * 增量更新时默认所有type值
	 */
	public static final int defaultType = -1;
	/**
	 * 增量更新subtype条件的数字
	 */
	private static final int maxSubtypeNum = 3;

	/**
	 * UpdateTimeDao建表名
	 */
    private static final String TABLE_NAME = "UpdateTime";

	/**
	 * 最早的更新时间
	 */
    public static String mBeginUpdateTime = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_ZONETOPIC_UPDATETIME", DatabaseOpenHelper.MinBeginTime);

	/**
	 * 清空数据
	 * @return 执行是否成功
	 */
	public static boolean clear()
	{
		boolean ret = false;

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		if (db != null)
		{
			try
			{
				// Removes every stored time, so later getUpdateTime calls fall back to their
				// defaults.
				db.execSQL(String.format("delete from %s", TABLE_NAME));    

				ret = true;
			}catch (Exception e)
			{
				Log.e(TAG, "clear", e);
			}
			finally
			{
				DatabaseManager.getInstance().closeDatabase();
			}
		}

		return ret;
	}
    
    /**
     * 获取该update数据的更新时间
     * @param uin 用户id号
     * @param actionId 行为模块id
     * @param type 更新数据表的的id号
     * @param defaultBegin true: 无记录时使用保存的起始更新时间；
     * false: 无记录时使用最早的更新时间
     * @param subtypes 更新数据表的辅助内容id号
     * @return 该update数据的更新时间
     */
    public static String getUpdateTime(long uin, short actionId, long type, boolean defaultBegin, long... subtypes)
    {
        // When no row matches, the result is the start time read from settings if defaultBegin is
        // true, and MinBeginTime otherwise. mBeginUpdateTime is read once when the class loads, so
        // a later change to that setting is not seen unless the public field is reassigned.
        String updatetime = defaultBegin ? mBeginUpdateTime : DatabaseOpenHelper.MinBeginTime;
        
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        
        if (db != null)
        {
        	try
        	{
        	int len = subtypes.length;
            // Subtypes beyond the third are ignored, because the queries use only subtype1 to
            // subtype3.
            if (len > maxSubtypeNum)
                len = maxSubtypeNum;
            
            String sqlstr = "";
            for (int i = 0; i < len; i++)
            {
                // Example: subtypes (5, 7) yield " and subtype1 = 5 and subtype2 = 7". With no
                // subtypes the string is empty, and any row with the same uin, actionId and type
                // matches, whatever its subtype columns hold.
                sqlstr += String.format(Locale.US, " and subtype%d = %d", i + 1, subtypes[i]);
            }
            
            Cursor cursor = db.rawQuery(String.format(Locale.US, "select updateTime from %s where uin = %d and actionId = %d and type = %d %s", TABLE_NAME, 
                    uin, actionId, type, sqlstr), null);

            if (cursor != null) {
                try {
                    // Only the first matching row is read; if the query throws, the default is
                    // returned.
                    if (cursor.moveToFirst()) {
                        updatetime = cursor.getString(cursor.getColumnIndex("updateTime"));
                    }
                } finally {
                    cursor.close();
                }
            }        	
        	}catch (Exception e)
        	{
        		Log.e(TAG, "getUpdateTime", e);
        	}
        	finally
        	{
        		DatabaseManager.getInstance().closeDatabase();
        	}
            
        }
        
        return updatetime;
    }
    
    /**
     * 保存更新时间值
     * @param uin 用户id号
     * @param actionId 行为模块id
     * @param type 更新数据表的的id号
     * @param updatetime 更新时间
     * @param subtypes 更新数据表的辅助内容id号
     */
    public static void saveUpdateTime(long uin, short actionId, long type, String updatetime, long... subtypes)
    {   
    	// Failures are only logged; the caller gets no signal that the time was not saved.
    	SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        
        if (db != null)
        {
       	 try
       	 {
        
            int len = subtypes.length;
            if (len > maxSubtypeNum)
                len = maxSubtypeNum;
            
            String sqlstr = "";
            for (int i = 0; i < len; i++)
            {
                sqlstr += String.format(Locale.US, " and subtype%d = %d", i + 1, subtypes[i]);
            }
            
            Cursor cursor = db.rawQuery(String.format(Locale.US, "select id from %s where uin = %d and actionId = %d and type = %d %s", TABLE_NAME, 
                    uin, actionId, type, sqlstr), null);

            if (cursor != null) {
                try {
                    // An existing row keeps its key columns and gets only the new time, bound as a
                    // parameter.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        
                        db.execSQL(String.format(Locale.US, "update %s set updateTime = ? where id = %d ", 
                                TABLE_NAME, id), new Object[]{updatetime});
                    }
                    else
                    {
                        String sqlcount = "";
                        String sqltimes = "";
                        for (int i = 0; i < len; i++)
                        {
                            // Example: subtypes (5, 7) produce the columns "updateTime ,subtype1
                            // ,subtype2" with the values "? ,5 ,7". Subtype columns that are not
                            // named take whatever default the table gives them.
                            sqlcount += String.format(Locale.US, " ,subtype%d", i + 1);
                            sqltimes += " ," + subtypes[i];
                        }
                        
                        db.execSQL(String.format(Locale.US, "insert into %s(uin, actionId, type, updateTime %s)Values(%d, %d, %d, ? %s)", 
                                TABLE_NAME, sqlcount, uin, actionId, type, sqltimes), new Object[]{updatetime});
                    }
                } finally {
                    cursor.close();
                }
            }
        	}catch (Exception e)
        	{
        		Log.e(TAG, "saveUpdateTime", e);
        	}
        	finally
        	{
        		DatabaseManager.getInstance().closeDatabase();
        	}

        }
    }
        
}
