/*
 * Runs the scan on a background thread. The configured directories first become albums through
 * loadFolders, then every JPEG and PNG in the external media store is grouped into albums by
 * parent directory. Rows arrive in ascending date_modified order, and an image in a known album is
 * put at the front and made the cover, so the cover ends as the newest image. The task sends
 * message 1 to the loader's uiHandler when done, including when the query returns no cursor.
 */
package com.nd.cosplay.common.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;

import java.io.File;
import java.util.Date;

class MediaScanTask implements Runnable {
    final AlbumLoader owner;

    MediaScanTask(AlbumLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {
        // Gives the worker thread a looper. It is quit before loop is entered, so loop returns at
        // once and the thread can end.
        Looper.prepare();

        owner.loadFolders();

        Uri uri = Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = owner.activity.getContentResolver();
        String selection = Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        // A null projection returns all columns. Ascending date_modified means later rows are
        // newer.
        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, "date_modified");
        if (cursor == null) {
            owner.uiHandler.sendEmptyMessage(1);
        } else {
            int count = 0;
            while (cursor.moveToNext()) {
                count++;
                final String path = cursor.getString(cursor
                        .getColumnIndex(Media.DATA));
                File file = new File(path);
                File parentFile = file.getParentFile();
                // The parent directory's absolute path is the album key for this image.
                final String dir = parentFile.getAbsolutePath();
                //固有的目录名：不进行扫描
                String cospath = AppConfig2.storageRoot + AppConfig.separator + "NDCosplay";
                if (dir.startsWith(cospath))
                    continue;
                // 排除标注目录
                boolean excluded = false;
                // Exclusion needs an exact parent path match; a child folder of an excluded
                // directory still passes.
                if (owner.excludeDirs != null && owner.excludeDirs.size() > 0) {
                    for (int k = 0; k < owner.excludeDirs.size(); ++k) {
                        if (owner.excludeDirs.get(k).equals(dir)) {
                            excluded = true;
                            break;
                        }
                    }
                }
                if (excluded) {
                    continue;
                }

                boolean isDir = false;
                // Directories in scanDirs are skipped whether or not loadFolders made an album for
                // them, so their images are never added from here.
                if (owner.scanDirs != null && owner.scanDirs.size() > 0) {
                    for (int k = 0; k < owner.scanDirs.size(); ++k) {
                        if (owner.scanDirs.get(k).equals(dir)) {
                            isDir = true;
                            break;
                        }
                    }
                }
                if (isDir) {
                    continue;
                }

                String displayName = file.getParentFile().getName();
                // The date text comes from the file's own modification time. The latest row for an
                // album overwrites its date.
                String date = owner.formatDate("yyyy-MM-dd hh:mm:ss",new Date(file.lastModified()));
                ImageAlbum album = null;
                // Linear search of the existing albums by exact folder path.
                for (ImageAlbum f : AlbumLoader.folders) {
                    if (f.getFolderPath().compareTo(dir) == 0) {
                        album = f;
                        break;
                    }
                }

                if (album != null) {
                    album.setDate(date);
                    album.setCoverPath(path);
                    // Front insertion plus ascending rows keeps images newest first and the cover
                    // on the newest row.
                    album.images.add(0, path);
                    continue;
                } else {      //判断文件夹大小
                    // File.length on a directory is unspecified in Java and is 0 for a missing
                    // path. A new album is made only when both this and the image length are
                    // non-zero; otherwise the image is dropped.
                    Long folderSize = new File(dir).length();
                    Long fileSize = new File(path).length();
                    if (folderSize != 0L && fileSize != 0L) {
                        album = new ImageAlbum(owner);
                        album.setName(displayName);
                        album.setChecked(true);
                        album.setCoverPath(path);
                        album.setFolderPath(dir);
                        album.setDate(date);
                        album.images.add(path);
                        AlbumLoader.folders.add(album);

                    }
                }
            }

            // Posted before the cursor closes; the handler reads only the folders list.
            owner.uiHandler.sendEmptyMessage(1);
            cursor.close();

            Looper.myLooper().quit();
            Looper.loop();
        }
    }

}
