/*
 * Stores string values as Base64-encoded files named by key in the app cache directory, and reads
 * them back or wipes the directory. Each read and write resolves the directory again through
 * getCacheDir with external storage preferred, so the location can change if the AppConfig2 flag
 * or the permission changes between calls. saveCache and readCache form a pair: one encodes the
 * value's bytes to Base64 text, the other decodes that text back. getInstance hands out one shared
 * instance, which holds no other state.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.FileUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 缓存文件
 */
public class CacheFileManager {

    private static CacheFileManager instance = null;

    public static CacheFileManager getInstance() {

        if (instance == null) {
            synchronized (CacheFileManager.class) {
                if (instance == null) {
                    instance = new CacheFileManager();
                }
            }
        }


        return instance;
    }

    private static final Boolean DEBUG = false;
    private static void logDebug(String info)
    {
        if(DEBUG)
            Log.d("CacheFileManager", info);
    }


    /**
     * Uses the external cache dir only when it is requested, enabled in AppConfig2 and write
     * permission is granted. If that or the internal cache dir comes back null, it falls back to a
     * path built from the package name and logs a warning. The directory is not created here.
     */
    private File getCacheDir(Context context, boolean preferExternal) {
        File appCacheDir = null;
        if (preferExternal && AppConfig2.externalStorageEnabled
                && hasExternalStoragePermission(context)) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Deletes only the direct entries of dir. File.delete does not remove a subdirectory that
     * still holds files, and failed deletions are ignored.
     */
    private static void clearDirectory(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File item : dir.listFiles()) {
                item.delete();
            }
        }
    }

    private boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns "" when the file is missing or its content is not valid Base64; other read failures
     * are rethrown.
     */
    public String readCache(String key) throws IOException {
        logDebug("Load Cache Data From File="+key);

        if (!FileUtils.fileExists(getCacheDir(MyApplication.getAppContext(), true)+"/"+key )) {
            return "";
        }

        File file = new File(getCacheDir(MyApplication.getAppContext(), true), key);
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int left = inputStream.read(buffer);
            while (left != -1) {
                outputStream.write(buffer, 0, left);
                left = inputStream.read(buffer);
            }
            outputStream.close();
            inputStream.close();

            try {
            	// The decoded bytes become a String in the platform default charset, the same one
            	// saveCache used for getBytes.
            	byte[] decodedBytes = Base64.decode(outputStream.toString(), Base64.DEFAULT);
            	return new String(decodedBytes);
            } catch (Exception ignore) {
            }
            return "";
        } catch (IOException e) {
            // 读取失败的异常直接向上抛出
            throw CacheFileManager.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Overwrites any existing file for key. A null key is silently ignored, and I/O errors are
     * only printed, so the caller gets no signal that the write failed.
     */
    public void saveCache(String key, String value) {
        if (key == null) {
            return;
        }

        logDebug("Cache Data To File="+key);

        try {
            File file = new File(getCacheDir(MyApplication.getAppContext(), true), key);
            FileOutputStream outputStream = new FileOutputStream(file);
            // Base64.DEFAULT wraps the text into lines, which Base64.decode in readCache accepts.
            String base64Text = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
            
            outputStream.write( base64Text.getBytes() );
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both the external-preferred and the internal cache dir. When external storage is
     * unavailable, both calls resolve to the same directory. Every file there is removed, not only
     * those written by saveCache.
     */
    public void clearCache() {
        clearDirectory(getCacheDir(MyApplication.getAppContext(), true));
        clearDirectory(getCacheDir(MyApplication.getAppContext(), false));
    }

    /**
     * Rethrows any Throwable without wrapping or declaring it. The unchecked cast to T is erased,
     * so the original exception reaches the caller unchanged. It never returns; the return type
     * only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
