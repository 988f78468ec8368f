/*
 * Copies bundled asset folders into app storage on first use. Each finished copy is recorded as a
 * marker string in the private "COSPLAY_SETTING" preferences. Each guarded init method reads its
 * marker and copies through the recursive copyFilesByRootAsset only when the marker differs from
 * its fixed value, then writes the marker after the copy returns. A failed copy throws out of the
 * helper and the caller catches and prints it, so the marker stays unset and the next call copies
 * again. The IsSuccess checks only compare those same markers, so each must use the key and value
 * its init method writes.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.FileUtils;

import java.io.File;
import java.io.InputStream;

/**
 * desc: 初始化资源文件。
 */
public class ModelCosplayInitRes
{	
	// 递归复制assets目录，名字里没有"."的当作子目录
	private static void copyFilesByRootAsset(Context con, String rootpath, String asset)
	{
		AssetManager am = con.getAssets();
		try
		{
			// Each entry is a bare name relative to asset and is joined with "/" both for
			// recursion and for opening, so asset is given without a trailing slash.
			String[] files = am.list(asset);
			for(int i=0; i<files.length; i++)
			{
				String file = files[i];
				int ret = file.lastIndexOf(".");
				if(ret==-1)
				{
					copyFilesByRootAsset(con, rootpath, asset+"/"+file);
				}
				else {
					InputStream is = am.open(asset+"/"+file);
					// Each file lands at rootpath + asset path, so the asset tree layout is
					// mirrored under rootpath; rootpath must end with a separator.
					// The host's asset listing may give a nested file as "dir/name"; it is saved in
					// its own directory either way.
					File target = new File(rootpath + asset, file);
					// Example: rootpath "/r/", asset "databases" and file "a.db" give target
					// "/r/databases/a.db", which is passed on as its parent directory
					// "/r/databases" and its name "a.db".
					FileUtils.saveFileByStream2(is, target.getParent(), target.getName());
					is.close();
					
					Log.d("COSPLAY", "***" + file);
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing as an unchecked exception lets a failure deep in the recursion abort the
			// whole copy and reach the caller's catch, which then skips writing its marker.
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Returns true when the marker was blank and a copy was attempted, and false when an earlier
	 * call already set it.
	 */
	public static boolean unzipLocalDBFile(Context context)
	{
		boolean result = false;
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String dbver = sp.getString("DB_VERSION", "");
		// Any non-blank value counts as done; only an empty or whitespace-only marker starts the
		// copy.
		if(dbver.trim().isEmpty() == true)
		{

			try
			{
				// The parent of getFilesDir() is the app's private data directory, so the asset
				// folder "databases" is mirrored into its "databases" subfolder.
				String filesDir = context.getFilesDir().getParent() + File.separator;
				String rootpath = filesDir;
				copyFilesByRootAsset(context, rootpath, "databases");
				// The flag is written only after the copy returns; a failed copy throws, so the
				// flag stays unset.
				sp.edit().putString("DB_VERSION", "completed").commit();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// This is set outside the try, so a failed copy still reports true.
			result = true;
		}
		return result;
	}

		
	//是否解压了cosres中的包
	public static boolean unZipCosresIsSuccess(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String emptyVersion = "";
		String newVersion = "V1.0.0.0";

		String verinfo = sp.getString("COSRES_VERSION", emptyVersion);
		return verinfo.equals(newVersion);
	}
		
	//是否解压了creation中的包
	public static boolean unZipCreationIsSuccess(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String emptyVersion = "";
		String newVersion = "V1.0.0.0";

		// Reads the marker that initCreationRes_ByAssets writes, with the same value.
		String verinfo = sp.getString("CREATION_VERSION", emptyVersion);
		if(verinfo.equals(newVersion))
		{
			return true;
		}
		return false;
	}

	//是否解压了setting中的包
	public static boolean unZipSettingIsSuccess(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String emptyVersion = "";
		String newVersion = "V1.0.0.1";

		// This value must stay equal to newVersion in initConfigRes_ByAssets, which writes this
		// key.
		String verinfo = sp.getString("COSPLAY_VERSION", emptyVersion);
		return verinfo.equals(newVersion);
	}

	public static void initConfigRes_ByAssets(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String emptyVersion = "";
		// Raising this value makes every install whose stored marker differs copy all four folders
		// again on the next call.
		String newVersion = "V1.0.0.1";
		
		boolean needsetting = false;
		String verinfo = sp.getString("COSPLAY_VERSION", emptyVersion);
		if(!verinfo.equals(newVersion))
		{
			needsetting = true;
		}
		
		if(needsetting)
		{
			try
			{
				String rootpath = AppConfig2.resourceRootPath;
	
				// The target folder is created before each copy; because of the plain
				// concatenation, resourceRootPath must end with a separator.
				FileUtils.createDir(rootpath+"cosres/common");
				copyFilesByRootAsset(context, rootpath, "cosres/common");
	
				//smallimage
				FileUtils.createDir(rootpath+"cosres/smallimage");
				copyFilesByRootAsset(context, rootpath, "cosres/smallimage");

				// Setting assets therefore land at appRootPath plus separator plus "setting", not
				// under resourceRootPath.
				String settingfile = AppConfig2.appRootPath + AppConfig.separator;
				FileUtils.createDir(settingfile + "setting");
				copyFilesByRootAsset(context, settingfile, "setting");

				// The fonts go beside the other cosres folders, where DecorationPopup.buildFontList
				// looks for them (rootPath + "cosres/feature").
				FileUtils.createDir(rootpath+"cosres/feature");
				copyFilesByRootAsset(context, rootpath, "cosres/feature");

				// This is reached only when all four copies succeed; a failure in any of them
				// leaves the marker unset, so all four are copied again next time.
				sp.edit().putString("COSPLAY_VERSION", newVersion).commit();
			}
			catch (Exception e)
			{
					e.printStackTrace();
			}
		}
	}
		
	public static void initCreationRes_ByAssets(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String emptyVersion = "";
		String newVersion = "V1.0.0.0";

		boolean needsetting = false;
		String verinfo = sp.getString("CREATION_VERSION", emptyVersion);
		if(!verinfo.equals(newVersion))
		{
			needsetting = true;
		}

		if(needsetting)
		{
			try
			{
				// The last character of creationPath is dropped before its parent is taken, so a
				// trailing separator does not make the creation folder its own parent; for example
				// "/r/app/creation/" is passed as "/r/app/creation".
				String rootpath = FileUtils.getParentDir(AppConfig2.creationPath.substring(0, AppConfig2.creationPath.length()-1)) + AppConfig.separator;

				long now = System.currentTimeMillis();
				copyFilesByRootAsset(context, rootpath, "creation");
				// Logs the copy time in milliseconds.
				Log.d("initCreationRes_ByAssets ", "creation:" + (System.currentTimeMillis() - now));

				sp.edit().putString("CREATION_VERSION", newVersion).commit();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void initThemeRes_ByAssets(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String emptyVersion = "";
		String newVersion = "V1.0.0.0";

		boolean needsetting = false;
		// Shares COSRES_VERSION with unZipCosresIsSuccess, so that check reports on this theme
		// copy only.
		String verinfo = sp.getString("COSRES_VERSION", emptyVersion);
		if(!verinfo.equals(newVersion))
		{
			needsetting = true;
		}
		
		if(needsetting)
		{
			
			try 
			{
				String rootpath = AppConfig2.resourceRootPath;

				long now = System.currentTimeMillis();
				copyFilesByRootAsset(context, rootpath, "cosres/theme");
				Log.d("ModelCosplayInitRes", "cosres/theme:" + (System.currentTimeMillis() - now));

				sp.edit().putString("COSRES_VERSION", newVersion).commit();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
		
	
	/**
	 * No marker guards this copy, so COSMEDIA is copied again on every call, and failures are only
	 * printed.
	 */
	public static void initFaceRes_ByAssets(Context context)
	{
		try
		{
			String rootpath = AppConfig2.resourceRootPath;

			copyFilesByRootAsset(context, rootpath, "COSMEDIA");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/***
	 * 解压缩内置引擎文件
	 */
	public static boolean unzipEngineFile(Context context)
	{
		boolean result = false;
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_SETTING", Context.MODE_PRIVATE);
		String engineversion = sp.getString("ENGINE_VERSION", "");
		// The marker holds the app versionName of the last successful copy; it is compared trimmed
		// and ignoring case, so any change of app version copies the engine files again.
		String localverison = MyApplication.getInstance().getAppPackageInfo().versionName;
		if(!engineversion.trim().equalsIgnoreCase(localverison))
		{
			try
			{
				String rootpath = AppConfig2.appRootPath + AppConfig.separator;
				// Files land under appRootPath plus separator, mirroring the asset path
				// setting/engine.
				copyFilesByRootAsset(context, rootpath, "setting"+AppConfig.separator+"engine");
				sp.edit().putString("ENGINE_VERSION", localverison).commit();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// As in unzipLocalDBFile, true means a copy was attempted, not that it succeeded.
			result = true;
		}
		return result;
	}
	
}
