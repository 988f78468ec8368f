/*
 * Works out the app's storage roots once at start, spreads them over many static names, and copies
 * the main ones into AppConfig and AppInfo. init must run before any of these fields is read;
 * until then the paths are null, the ids -1 or 0, and useMediaStore true. The storage root comes
 * from StorageUtils and falls back to the files directory, which also stays the separate root for
 * app-private data.
 */
package com.nd.cosplay.app;

import android.content.Context;
import android.os.Environment;

import com.nd.cosplay.common.utils.StorageUtils;

/**
 * Storage paths and push extras. There are two roots: the storage root (external storage, or the
 * files directory when there is none) for media, topics and creation files, and the files
 * directory for settings, the engine files and detected faces. The many names stand for these
 * two roots; the ones ending with a separator are the ones callers append relative paths to.
 */
public class AppConfig2 {
    public static Context context;

    public static boolean hasSdCard;
    public static boolean externalStorageEnabled;
    public static boolean useMediaStore = true;

    /** Storage root, no trailing separator. */
    public static String ROOT_DIR;
    public static String rootDir;
    public static String storageRoot;
    public static String sdPath;
    public static String sdcardPath;
    public static String storagePath;
    public static String externalStorageDir;

    /** Storage root with a trailing separator; topic and resource paths are relative to it. */
    public static String rootPath;
    public static String resourceRootPath;
    public static String resourceDir;
    public static String RESOURCE_PATH;
    public static String fileRootPath;
    public static String basePath;
    public static String localDir;

    /** Files directory, no trailing separator: setting/, history/, engine files. */
    public static String appRootPath;
    public static String dataDir;
    /** Faces from the face library (the folder cacheDir names), with a trailing separator. */
    public static String FACE_PATH;

    /** Creation (decoration) files, with a trailing separator. */
    public static String creationPath;
    public static String creationDir;
    public static String creationRoot;
    public static String CREATION_ROOT;
    public static String BASE_DIR;
    public static String downloadPath;

    /** Downloads of face topics and DIY goods, with a trailing separator. */
    public static String cacheDir;
    public static String tempDir;

    /** Push extras and the ids the start was opened with; the topic category manager opens on zoneId and topicId. */
    public static long zoneId = -1;
    public static long topicId = -1;
    public static long activityId;

    public static void init(Context ctx) {
        context = ctx;
        String files = ctx.getFilesDir().getAbsolutePath();
        // Only records whether external media is mounted; the storage root below depends on what
        // StorageUtils returns, not on this flag.
        hasSdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        externalStorageEnabled = hasSdCard;
        String storage = StorageUtils.getStoragePath();
        // A null or empty answer puts every storage path under the files directory, so both roots
        // become the same folder.
        if (storage == null || storage.length() == 0) {
            storage = files;
        }

        ROOT_DIR = storage;
        rootDir = storage;
        storageRoot = storage;
        sdPath = storage;
        sdcardPath = storage;
        storagePath = storage;
        externalStorageDir = storage;

        // With storage S, rootPath is S/, creationPath S/creation/ and cacheDir
        // S/NDCosplay/cache/.
        rootPath = storage + AppConfig.separator;
        resourceRootPath = rootPath;
        resourceDir = rootPath;
        RESOURCE_PATH = rootPath;
        fileRootPath = rootPath;
        basePath = rootPath;
        localDir = rootPath;

        appRootPath = files;
        dataDir = files;

        creationPath = rootPath + "creation" + AppConfig.separator;
        creationDir = creationPath;
        creationRoot = creationPath;
        CREATION_ROOT = creationPath;
        BASE_DIR = creationPath;
        downloadPath = creationPath;

        cacheDir = rootPath + "NDCosplay" + AppConfig.separator + "cache" + AppConfig.separator;
        FACE_PATH = cacheDir;
        // No trailing separator here, unlike cacheDir; it is the only folder init creates, and
        // mkdirs also makes the missing NDCosplay parent.
        tempDir = rootPath + "NDCosplay" + AppConfig.separator + "temp";
        new java.io.File(tempDir).mkdirs();

        // AppConfig and AppInfo get these values only here, so their path fields are null until
        // init has run.
        AppConfig.appContext = ctx;
        AppConfig.SDROOT = storage;
        AppConfig.SDCOSPLAYRES = rootPath;
        AppConfig.storageRoot = storage;
        // Unlike the other AppConfig roots, FACEMEDIAROOT is the private files directory, not the
        // storage root.
        AppConfig.FACEMEDIAROOT = files;
        AppConfig.FACENETROOT = rootPath + "NDCosplay" + AppConfig.separator + "NETFACETOPICDIR" + AppConfig.separator;
        AppInfo.TOPIC_DIRECTORY = rootPath;
    }
}
