/*
 * Maintains the topicFile table of downloadable topic files and the download flag of each row, and
 * deletes local copies that the server no longer lists. updateTopicFiles replaces all rows of one
 * topic in a transaction, computing each new flag with getTopicFileDownloadFlag, which checks the
 * local file against the server checksum. updateAllFlag and updateFlag rewrite flags directly
 * without a transaction. Every method balances openDatabase with closeDatabase in a finally block.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;

import java.util.List;
import java.util.Locale;

public class TopicFileDao {
	private static final String TAG = TopicFileDao.class.getSimpleName();

	public static final String TABLE_NAME = "topicFile";
    
    public static boolean updateAllFlag()
    {
    	boolean ret = false;
    	
    	SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
    	
    	if(db != null)
    	{
    		try
    		{    			
    				// Resets flag 1 to 0 on every file whose topic row in the topic table has
    				// isPrevious other than 1; files of topics with isPrevious 1 keep their flag.
    				// Returns true once the statement runs, even if no row changed.
    				db.execSQL(String.format(Locale.US, "update %s set flag = %d where topicid in (select id from %s where isPrevious <> %d) and flag = %d", 
        			TopicFileDao.TABLE_NAME, 0, "topic", 1, 1));
    			
    			ret = true;
    		}catch (Exception e)
    		{
    			Log.e(TAG, "updateAllFlag", e);
    		}
    		finally
    		{
    			DatabaseManager.getInstance().closeDatabase();
    		}
    	}
    	
    	return ret;
    }

	/**
	 * With a server checksum, returns 1 only when the local file exists and the MD5 of its Base64
	 * text plus a fixed suffix matches that checksum, ignoring case. A missing or unreadable file
	 * leaves the computed checksum empty, which gives 0. Without a server checksum, the file's own
	 * flag is returned unchanged.
	 */
	private static int getTopicFileDownloadFlag(TopicFile file) {
		int ret = 0;

		String fileCheckSum = "";
		if (file.getIconCheckSum().trim().isEmpty() == false){
			// The local path is resolved through FileUtils.appendSuffixIfImage and
			// TopicDao.getThemeFilePath for the file's size type, under AppConfig2.rootPath.
			String fileName = FileUtils.appendSuffixIfImage(file.getFilePath(), "x");

			String storagePath = TopicDao.getThemeFilePath(fileName, file.getSizeType());

			String fullPath = AppConfig2.rootPath + storagePath;
			if (FileUtils.fileExists(fullPath))
			{
				try {
					byte[] destionBytes = FileUtils.readFileBytes(fullPath);
					String sourceBytesBase64 = Base64.encodeToString(destionBytes, Base64.NO_WRAP);
					String fileBase64CS = sourceBytesBase64 + "cosplay~!@TEF";
					fileCheckSum = HashUtils.md5(fileBase64CS);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if(fileCheckSum != null && fileCheckSum.equalsIgnoreCase(file.getIconCheckSum()))
			{
				ret = 1;
			}
		}else{
			ret = file.getFlag();
		}

		return ret;
	}
    
    
    /**
	 * 更新TopicFile建表数据
	 *
	 * @param topicFiles 同步下来的TopicFile建表数据
	 * @param topicid FileTopic建表对应课程id值
	 * @return 更新是否成功
	 */
	public static boolean updateTopicFiles(List<TopicFile> topicFiles, long topicid)
	{
		boolean ret = false;

		if (topicFiles != null && topicFiles.size() > 0)
		{
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			if (db != null)
			{
				db.beginTransaction();
				try {
					Cursor cursor = db.rawQuery(String.format(Locale.US, "select id, filePath, iconCheckSum from %s where topicId = %d ",
							TopicFileDao.TABLE_NAME, topicid), null);

					if (cursor != null) {
						try {
							while (cursor.moveToNext()) {
								boolean foundflag = false;

								String filepath = cursor.getString(cursor.getColumnIndex("filePath"));
								String fileCheckSum = cursor.getString(cursor.getColumnIndex("iconCheckSum"));

								// A stored row counts as kept only when some incoming file has the
								// same path and the same checksum, both compared ignoring case; a
								// changed checksum for the same path therefore deletes the old
								// local file.
								for (TopicFile file : topicFiles)
								{                                          
									if (file.getFilePath().equalsIgnoreCase(filepath)
											&& (file.getIconCheckSum().equalsIgnoreCase(fileCheckSum)))
									{
										foundflag = true;
										break;
									}
								}

								if (foundflag == false)
								{
									// File deletions are not part of the database transaction and
									// stay done if the transaction later rolls back.
									FileUtils.deleteFile(AppConfig2.rootPath + filepath); // 删除相应文件
								}
							}
						} finally {
							cursor.close();
						}
					}
					
					
					// All rows of the topic are dropped and rebuilt from the incoming list, so
					// rows absent from that list disappear.
					db.execSQL(String.format(Locale.US, "delete from %s where topicId = %d ", TABLE_NAME, topicid));

					for (TopicFile file : topicFiles)
					{
                        int flag = getTopicFileDownloadFlag(file);

						// Status is always written as 1, and the topicId column comes from each
						// file's own getTopicId() rather than the topicid argument.
						db.execSQL(String.format(Locale.US, "insert into %s(id, topicId, filePath, fileUrl, iconCheckSum, isDel, status, flag, sizeType) " +
								" Values(%d, %d, ?, ?, ?, %d, %d, %d, %d) ", 
								TABLE_NAME, file.getID(), file.getTopicId(),
								file.getIsDel(), 1, flag, file.getSizeType()),
								new Object[]{file.getFilePath(), file.getFileUrl(), file.getIconCheckSum()});
					}

					db.setTransactionSuccessful();
					ret = true;
				} catch (Exception e) {
					Log.e(TAG, "updateTopicFiles", e);
				} finally {
					db.endTransaction();
					DatabaseManager.getInstance().closeDatabase();
				}
			}
		}

		return ret;
	}
	
	/**
	 * 更新下载标识
	 * @param fileId topicFile的id号
	 * @param flag 标识
	 */
	public static boolean updateFlag(long fileId, int flag)
    {
    	boolean ret = false;
    	
    	SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
    	
    	if(db != null)
    	{
    		try
    		{    			
    				// Returns true whenever the statement runs, whether or not a row with that id
    				// exists.
    				db.execSQL(String.format(Locale.US, "update %s set flag = %d where id = %d", 
        			TopicFileDao.TABLE_NAME, flag, fileId));
    			
    			ret = true;
    		}catch (Exception e)
    		{
    			Log.e(TAG, "updateFlag", e);
    		}
    		finally
    		{
    			DatabaseManager.getInstance().closeDatabase();
    		}
    	}
    	
    	return ret;
    }

}
