/*
 * Finds a usable storage root: primary external storage when it is mounted, otherwise the first
 * volume StorageManager reports as mounted, or an empty string when neither exists. Volumes are
 * listed by calling StorageManager's getVolumePaths and getVolumeState through reflection, and any
 * failure there yields an empty list rather than an exception. getStorageLevel separately grades
 * the usable space at the app's root directory.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {    
    
    /**                         
     * 获取存储设备根目录，优先使用外部存储目录，否则使用第一个已挂载的存储设备
     */
    public static String getStoragePath(){
        String path = StorageUtils.getExternalStoragePath();
        // An empty string here means external storage is not mounted, so the other volumes are
        // tried; they too may give an empty string.
        if(path!=null && path.length()>0){
            return path;
        }
        
        path = getFirstStoragePath();
        return path;
    }
    
    /**
     * True when external storage or any other listed volume is mounted; free space is not checked.
     */
    public static boolean isStorageAvailable(){
        if(isExternalMounted()){
            return true;
        }
        
        String path = getFirstStoragePath();
        if(path!=null && path.length()>0){
            return true;
        }
        
        return false;
    }
    
    /**
     * 获取已经mount的所有存储设备
     */
    private static  List<String> getMountedVolumes() {
        List<String> volumes = new ArrayList<String>();

        StorageManager storageManager = (StorageManager) MyApplication.getAppContext()
                .getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            getVolumePaths.setAccessible(true);
            
            Object result = getVolumePaths.invoke(storageManager);
            // A path is kept only when its state equals MEDIA_MOUNTED, which leaves read-only and
            // removed volumes out. The order of the returned array is kept.
            if (result != null && ((String[]) result).length > 0) {
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                for (int i = 0; i < ((String[]) result).length; i++) {
                    String path = ((String[]) result)[i];
                    String state = (String) getVolumeState.invoke(storageManager, path);
                    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                        volumes.add(path);
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        
        return volumes;
    }
    
    /**
     * 外部存储是否可访问
     */
    private static boolean isExternalMounted(){
        // Only the read-write mounted state counts; a read-only mount gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * 获取外部存储根目录
     */
    private static String getExternalStoragePath(){
        if(isExternalMounted()){
            File dir = Environment.getExternalStorageDirectory();
            return dir.getAbsolutePath();
        }
        
        return "";
    }
    
    /**
     * 获取第一个可访问存储设备
     */
    private static String getFirstStoragePath(){
        List<String> paths = getMountedVolumes();
        if(paths!=null && paths.size()>0){
            // The first mounted volume, in the order the system returned them.
            return (String)paths.get(0);
        }
        
        return "";
    }

    /**
     * Free space where the app stores its files (the storage root, or the files directory when
     * there is none): 1 at least 500 MB, 2 at least 200 MB, 3 at least 50 MB, 4 below that.
     */
    public static int getStorageLevel(){
        // getUsableSpace gives 0 when the path names no partition, for example when it does not
        // exist, which yields level 4.
        long free = new File(AppConfig2.ROOT_DIR).getUsableSpace();
        // Thresholds are in bytes: 300 MB free is under 500 MB but at least 200 MB, so the level
        // is 2.
        long mb = 1024L * 1024L;
        if(free >= 500 * mb){
            return 1;
        }
        if(free >= 200 * mb){
            return 2;
        }
        if(free >= 50 * mb){
            return 3;
        }
        return 4;
    }
}
