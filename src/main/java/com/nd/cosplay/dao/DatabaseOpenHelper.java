/*
 * Opens cosplay.db at schema version 5 and upgrades it by running SQL scripts read from
 * application assets; it also maps a gender to a zone id for the build's
 * VersionConst.TopicVersion. onUpgrade calls upgradeByRes once with the topic-specific script file
 * and once with the common one. Each call executes only the script blocks whose version falls in
 * the upgrade range. Creating the helper also registers it with DatabaseManager.
 */
package com.nd.cosplay.dao;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.app.VersionConst;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.util.EncodingUtils;

/**
 * 数据库升级工具类
 *
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper 
{
	private static final String TAG = DatabaseOpenHelper.class.getSimpleName();

	public static final String DB_NAME = "cosplay.db";
	private static final int DB_VERSION = 5;
	private static final long CategoryId_QA_Male = 9;
	private static final long CategoryId_QA_Female = 10;
	private static final long CategoryId_Normal_Male = 20;
	private static final long CategoryId_Normal_Female = 21;

	private static final long CategoryId_Test_Male = 12582;
	private static final long CategoryId_Test_Female = 12583;
	private static final long CategoryId_Test_INNER_Male = 7;
	private static final long CategoryId_Test_INNER_Female = 9;

	public static final String LocalAreaCode = "#localArea#";

	public static final String MinBeginTime = "2014-01-01 00:00:00";

	/**
	 * Returns 0 when the gender is -1 or TopicVersion is not 1 to 6. Otherwise a gender of 1 picks
	 * the male id of that version's pair, and any other value picks the female id. Example:
	 * TopicVersion 3 and gender 1 give CategoryId_Normal_Male, 20; gender 2 gives 21.
	 */
	public static long getZoneIdByGender(int selfGender)
	{
		long zoneId = 0;
		if(selfGender != -1)
		{
			switch (VersionConst.TopicVersion){
				case 1:
					zoneId = (selfGender == 1 ? CategoryId_Test_Male : CategoryId_Test_Female);
					break;
				case 2:
				case 5:
				case 6:
					zoneId = (selfGender == 1 ? CategoryId_Test_INNER_Male : CategoryId_Test_INNER_Female);
					break;
				case 3:
					zoneId = (selfGender == 1 ? CategoryId_Normal_Male : CategoryId_Normal_Female);
					break;
				case 4:
					zoneId = (selfGender == 1 ? CategoryId_QA_Male : CategoryId_QA_Female);
					break;
				default:
					zoneId = 0;
					break;
			}
		}

		return zoneId;

	}

	/**
	 * 构造方法
	 * @param context 用户应用程序上下文
	 */
	public DatabaseOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);

		DatabaseManager.initializeInstance(this);
	}

	/**
	 * Example: logicname "3" reads databases/updatedatas3.dat, and an empty logicname reads
	 * databases/updatedatas.dat. With oldversion 3 and newversion 5, the statements under
	 * "#version 4" and "#version 5" run and those under "#version 3" are skipped. A missing asset
	 * returns quietly, and equal versions do nothing.
	 */
	private void upgradeByRes(SQLiteDatabase db,String logicname,int oldversion,int newversion)
	{
		if(oldversion < newversion)
		{
            AssetManager am = MyApplication.getAppContext().getAssets();
            String assetName = logicname;

            assetName = "databases/updatedatas" + assetName + ".dat";

            BufferedReader reader = null;
            boolean flag = false;
            try {
                InputStream ins = am.open(assetName);
                // The file is read as GB2312; each trimmed line is then turned back into bytes
                // with the platform charset and decoded again as UTF-8.
                reader = new BufferedReader(new InputStreamReader(ins, "GB2312"));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            try {
                String line = null;
                while ((line = reader.readLine())!= null)
                {
                    byte[ ] bt = line.trim().getBytes();
                    String content = null;
                    content = EncodingUtils.getString(bt, "utf-8");
                    
                    // substring(0, 2) throws on a one-character line. Any exception here stops the
                    // rest of the file and fails the upgrade.
                    if ((!content.isEmpty()) && (!content.substring(0, 2).equals("//")))
                    {
                        // "#version n" lines mark the scripts that belong to version n
                        if(content.substring(0, 1).equals("#"))
                        {
                        	flag = false;
                        	content = content.substring(content.indexOf("#version") + 8).trim();
                            try
                            {
                            	// A header whose number cannot be parsed leaves flag false, so its
                            	// whole block is skipped.
                            	int temp = Integer.parseInt(content);
                            	if ((temp > oldversion)&&(temp <= newversion))
                            		flag = true;
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                        else if (flag)
                        {
							// Each non-comment line is run as one complete statement; lines are
							// never joined, so a statement cannot span several lines.
							db.execSQL(content);
                        }
                    }
                }
                reader.close();
               
            } catch (Exception e) {
                Log.e(TAG,"upgradeByRes,Exception:" + e.getMessage());
                e.printStackTrace();
                // Rethrowing out of onUpgrade makes SQLiteOpenHelper abandon its upgrade
                // transaction, so the stored version stays at the old value.
                throw new RuntimeException(e);
            }
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds no tables; it only logs.
		Log.i("DatabaseOpenHelper","begin onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)	{
		Log.i(TAG,"onUpgrade--oldVersion:" + oldVersion + "  newVersion:" +newVersion);

		String logicname = String.valueOf(VersionConst.TopicVersion);
		// Coming from version 1, the version-1 block of the topic file is run first as if starting
		// from 0, and then the normal range follows.
		if(oldVersion == 1)
			upgradeByRes(db,logicname,0,1);

		upgradeByRes(db, logicname, oldVersion, newVersion);
		// The common script file runs after the topic-specific one, for the same range.
		upgradeByRes(db, "", oldVersion, newVersion);
	}
}
