/*
 * Manages each creation's files on disk under AppConfig2.creationDir together with its rows in the
 * createtopicFile table. The path helpers build locations relative to that directory from an item
 * code and a file URL. updateCreation first checks each listed file against its checksum and
 * removes stale copies, then replaces the topic's table rows. Deletions whose path is built from a
 * code or URL pass through isInsideCreationDir, which compares canonical paths so that an empty or
 * escaping code cannot reach outside the creation directory.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.ui.cosplay.jsondata.CreationFile;
import com.nd.cosplay.ui.cosplay.model.Model_CreationFileItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreationFileDao {
	public static final String TABLE_NAME = "createtopicFile";
	private static final String SELECT_COLUMNS = "id, topicid, filePath, fileUrl, iconCheckSum, parentId, status, isDel, flag";

	private static final String TAG = CreationFileDao.class.getSimpleName();

	/**
	 * Empties the contents of the creation directory first and then every row of the table; the
	 * result of the table step is discarded.
	 */
	public static void delectAllCreation() {
		delectAllCreationFile();
		
		delectAllCreationFileTableData();
	}
	
	/**
	 * 删除所有创作物的文件
	 */
	private static void delectAllCreationFile() {
		FileUtils.deleteFolderContents(AppConfig2.creationDir);
	}
	
	/**
	 * Deletes every row in one transaction; returns false if no database is available or the
	 * statement throws.
	 */
	public static boolean delectAllCreationFileTableData() {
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
			Log.e(TAG, "delectAllCreationFileTableData", e);
		} finally {
			db.endTransaction();

			dbManager.closeDatabase();
		}

		return false;
	}
	
	/**
	 * 删除创作物的所有数据（包括数据表中的数据）
	 */
	public static void delectCreation(long topicId, String itemCode) {
		// Files are found by item code while rows are keyed by topicId, so both values must
		// describe the same creation.
		delectCreationFile(itemCode);

		delectCreationFileTableData(topicId);
	}
	
	/**
	 * 删除创作物文件
	 */
	private static void delectCreationFile(String code) {
		// A null or empty code yields an empty string, which isInsideCreationDir rejects, so no
		// folder is removed.
		String dir = getCreationDir(code);
		if (isInsideCreationDir(dir)) {
			FileUtils.deleteFolder(dir);
		}
	}

	/**
	 * 判断路径是否位于创作物目录之内
	 */
	private static boolean isInsideCreationDir(String path) {
		if (path == null || path.isEmpty()) {
			return false;
		}
		try {
			String base = new File(AppConfig2.creationDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Appending the separator keeps sibling directories out: with base /a/c, the target
			// /a/c2/f fails while /a/c/k passes, and the base itself does not count as inside.
			// Canonical paths resolve '..' first, so a code such as '../other' lands outside and
			// is rejected.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			Log.e(TAG, "isInsideCreationDir", e);
			// A path that can't be canonicalized counts as outside, so the caller skips the
			// deletion.
			return false;
		}
	}

	private static boolean delectCreationFileTableData(long topicId) {
		DatabaseManager dbManager = DatabaseManager.getInstance();

		SQLiteDatabase db = dbManager.openDatabase();
		if (db == null) {
			return false;
		}

		db.beginTransaction();
		try {
			db.execSQL(String.format(Locale.US, "delete from %s where topicId = %d", TABLE_NAME, topicId));
			
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "delectCreationFileTableData", e);
		} finally {
			db.endTransaction();

			dbManager.closeDatabase();
		}

		return false;
	}

	/**
	 * 获取本地创作物下载地址
	 */
	public static String getCreationDir(String code) {
		// Returns an empty string so that a missing code does not resolve to the creation
		// directory itself; a code 'abc' gives creationDir + 'abc' + separator.
		if (code == null || code.isEmpty()) {
			return "";
		}
		return AppConfig2.creationDir + code + AppConfig.separator;
	}

	/**
	 * 获取本地创作物图片下载文件路径
	 */
	public static String getCreationFilePath(String cosPlayCode, String fileUrl) {
		String creationFilePath = "";
		if (cosPlayCode == null || cosPlayCode.isEmpty() || fileUrl == null
				|| fileUrl.isEmpty()) {
			return creationFilePath;
		}

		// The result is relative to AppConfig2.creationDir: code 'abc' with extension '.jpg' gives
		// 'abc' + separator + 'abc.jpg'.
		String ext = FileUtils.getFileExtension(fileUrl);
		creationFilePath = cosPlayCode + AppConfig.separator + cosPlayCode
				+ ext;
		return creationFilePath;
	}

	/**
	 * 获取本地创作物图片下载文件路径
	 */
	public static String getCreationFilePathWithExt(String cosPlayCode,
			String fileUrl) {
		String creationFilePath = "";
		if (cosPlayCode == null || cosPlayCode.isEmpty() || fileUrl == null
				|| fileUrl.isEmpty()) {
			return creationFilePath;
		}

		String ext = FileUtils.getFileExtension(fileUrl);
		creationFilePath = cosPlayCode + AppConfig.separator + cosPlayCode + ext;
		// Only .png, .jpg and .gif, compared without regard to case, get a trailing 'x': code
		// 'abc' with '.PNG' gives 'abc' + separator + 'abc.PNGx', while other extensions keep the
		// plain name.
		if (ext != null && !ext.isEmpty()) {
			if (ext.equalsIgnoreCase(".png") || ext.equalsIgnoreCase(".jpg")
					|| ext.equalsIgnoreCase(".gif")) {
				creationFilePath = creationFilePath + "x";
			}
		}

		return creationFilePath;
	}

	/**
	 * 获取本地创作物缩略图片下载文件路径
	 */
	public static String getCreationThumbFilePath(String cosPlayCode,
			String fileUrl) {
		String creationFilePath = "";
		if (cosPlayCode == null || cosPlayCode.isEmpty() || fileUrl == null
				|| fileUrl.isEmpty()) {
			return creationFilePath;
		}

		String ext = FileUtils.getFileExtension(fileUrl);
		// Thumbnail paths are built only for .png, .jpg and .gif; any other extension, or none,
		// leaves the result empty. For example, 'abc' with '.gif' gives 'abc' + separator +
		// 'abc_thumb.gif'.
		if (ext != null && !ext.isEmpty()) {
			if (ext.equalsIgnoreCase(".png") || ext.equalsIgnoreCase(".jpg")
					|| ext.equalsIgnoreCase(".gif")) {
				creationFilePath = cosPlayCode + AppConfig.separator
						+ cosPlayCode + "_thumb" + ext;
			}
		}

		return creationFilePath;
	}

	/**
	 * 获取本地创作物缩略图片下载文件路径
	 */
	public static String getCreationThumbFilePathWithExt(String cosPlayCode,
			String fileUrl) {
		String creationFilePath = getCreationThumbFilePath(cosPlayCode, fileUrl);
		// The empty check keeps a missing thumbnail path from becoming the bare string 'x'.
		if (creationFilePath != null && !creationFilePath.isEmpty()) {
			creationFilePath = creationFilePath + "x";
		}

		return creationFilePath;
	}

	public static List<Model_CreationFileItem> getModelCreationFileItems(
			long topicId) {

		// Returns an empty list when no database is available. Rows with status 0 are left out.
		// The topicid column is stored as the model's decoration id. If reading throws partway,
		// the items already added are still returned.
		List<Model_CreationFileItem> items = new ArrayList<Model_CreationFileItem>();

		DatabaseManager dbManager = DatabaseManager.getInstance();

		SQLiteDatabase db = dbManager.openDatabase();
		if (db != null) {
			try {
				String sql = String.format(Locale.US,
						"select %s from %s where status <> %d and topicid = %d",
						SELECT_COLUMNS, TABLE_NAME, 0, topicId);
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							Model_CreationFileItem model_ResourceItem = new Model_CreationFileItem();

							model_ResourceItem.setID(cursor.getLong(cursor
									.getColumnIndex("id")));
							model_ResourceItem.setDecorationId(cursor.getLong(cursor
									.getColumnIndex("topicid")));
							model_ResourceItem.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
							model_ResourceItem.setFileUrl(cursor.getString(cursor
									.getColumnIndex("fileUrl")));
							model_ResourceItem.setIconCheckSum(cursor
									.getString(cursor
											.getColumnIndex("iconCheckSum")));

							items.add(model_ResourceItem);
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "getModelCreationFileItems", e);
			} finally {
				dbManager.closeDatabase();
			}
		}

		return items;
	}

	/**
	 * datas is iterated before any null check, so it must not be null here; the null and empty
	 * checks happen only later, in updateCreationFileTableData.
	 */
	public static boolean updateCreation(List<CreationFile> datas, long topicId, String itemCode) {
		String creationDir = AppConfig2.creationDir;
		String filePath;
		for (CreationFile datas1 : datas) {
			// This path is absolute because creationDir is prefixed, whereas
			// getCreationThumbFilePathWithExt returns a relative path, which is why creationDir is
			// added again before that path is checked and deleted.
			filePath = creationDir + getCreationFilePathWithExt(itemCode, datas1.getFileUrl());
			if(!FileUtils.checkFileChecksum(filePath, datas1.getIconCheckSum())) {
				//如果校验不成功则删除已有的文件（包括原文件和缩略图）
				if (isInsideCreationDir(filePath)) {
					FileUtils.deleteFile(filePath);
				}
				
				filePath = getCreationThumbFilePathWithExt(itemCode, datas1.getFileUrl());
				if(filePath != null && !filePath.isEmpty() && isInsideCreationDir(creationDir + filePath)) {
					FileUtils.deleteFile(creationDir + filePath);
				}
			}
		}
		
		// The table is rewritten whether or not any file failed its checksum.
		return updateCreationFileTableData(datas, topicId);
	}
	
	/**
	 * 更新写入到数据表中的数据
	 */
	public static boolean updateCreationFileTableData(List<CreationFile> datas, long topicId) {
		// A null or empty list returns false and leaves the topic's existing rows untouched.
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
			//先删除原有数据
			sql = String.format(Locale.US, "delete from %s where topicId = %d", TABLE_NAME, topicId);
			db.execSQL(sql);
			
			// Each item is inserted with its own id, status 1 and flag 0, so the topic's rows
			// become exactly the incoming list. An exception on any insert also rolls back the
			// earlier delete.
			for (CreationFile datas1 : datas) {
				// text values are bound as arguments, not formatted into the statement
				sql = String.format(Locale.US, "insert into %s(id, topicId, filePath, fileUrl, iconCheckSum, status, flag)  Values(%d, %d, ?, ?, ?, %d, %d) ", 
						TABLE_NAME, datas1.getID(), topicId, 1, 0);
				db.execSQL(sql, new Object[] { datas1.getFilePath(), datas1.getFileUrl(), datas1.getIconCheckSum() });
			}
			
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "updateCreation", e);
		} finally {
			db.endTransaction();
			
			dbManager.closeDatabase();
		}
		
		return false;
	}
}
