/*
 * Shares one SQLiteDatabase across all DAO calls by counting opens. openDatabase opens the
 * helper's writable database only on the first outstanding open, and closeDatabase closes it only
 * when the count returns to zero. Example: a transaction opens (1), a nested call opens (2) and
 * closes (1), and the connection stays open until the outer close (0). Each openDatabase must
 * therefore be matched by one closeDatabase.
 */
package com.nd.cosplay.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.cosplay.app.MyApplication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库Manager
 *
 */
public class DatabaseManager {
	private static final String TAG = DatabaseManager.class.getSimpleName();
	private AtomicInteger mOpenCounter = new AtomicInteger();

	private static DatabaseManager instance;
	private static SQLiteOpenHelper mDatabaseHelper;
	private SQLiteDatabase mDatabase;

	/**
	 * Creates the manager lazily with a DatabaseOpenHelper on the application context. The
	 * instance is assigned before the helper is built, so the helper constructor's
	 * initializeInstance call finds it already set and changes nothing.
	 */
	public static synchronized DatabaseManager getInstance() {
		if (instance == null)
		{
			try
			{
				Log.d(TAG,"getInstance---First");
				instance = new DatabaseManager();
				mDatabaseHelper = new DatabaseOpenHelper(MyApplication.getAppContext());
			}
			catch (Exception e)
			{
				Log.d(TAG,"getInstance---"+e.getMessage());
			}
			if (instance == null)
			{
				Log.d(TAG,"getInstance---Second");
				throw new IllegalStateException(DatabaseManager.class.getSimpleName()  + " is not initialized, call initializeInstance(..) method first.");
			}
		}

		return instance;
	}

	/**
	 * Takes effect only before the first getInstance; later calls are ignored.
	 */
	public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
		if (instance == null) {
			instance = new DatabaseManager();
			mDatabaseHelper = helper;
		}
	}

	public synchronized SQLiteDatabase openDatabase() {
		if(mOpenCounter.incrementAndGet() == 1) {
			// Opening new database
			mDatabase = mDatabaseHelper.getWritableDatabase();
		}
		return mDatabase;
	}

	public synchronized void closeDatabase() {
		if(mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			mDatabase.close();
		}
	}
}
