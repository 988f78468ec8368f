/*
 * Builds the shared list of image albums in three stages. First, startScan stores the scan
 * settings and starts MediaScanTask on a new thread. That task calls loadFolders, which uses
 * buildFolder to turn each configured directory into an album, and then adds albums found in the
 * media store. Finally, MediaScanHandler receives the finish message on the thread that created
 * this loader and calls onScanFinished. Albums live in the static folders list, which every
 * instance shares and each scan clears first. The activity and scanDirs fields are read without
 * null checks, so startScan must set them before the task runs.
 */
package com.nd.cosplay.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlbumLoader {
    /**
     * Static, so the latest scan's albums are visible through any loader and to the result
     * handler's receiver. It is filled from the scan thread.
     */
    public static List<ImageAlbum> folders = new ArrayList<ImageAlbum>();

    Activity activity;
    /**
     * Non-null while a scan started with a wait dialog is running. onScanFinished dismisses it and
     * sets it back to null.
     */
    private WaitDialog loadingDialog = null;
    /**
     * May be null. It gets an empty message with what 1 only when the scan ends with at least one
     * album.
     */
    Handler resultHandler = null;
    /**
     * Each directory is built into an album up front by loadFolders. The media-store pass then
     * skips any image whose parent path equals one of these strings exactly.
     */
    List<String> scanDirs = null;
    /**
     * Matched by exact string equality against an image's parent directory, so subfolders of an
     * excluded directory are still scanned.
     */
    List<String> excludeDirs = null;

    /**
     * The default Handler constructor binds this to the looper of the thread that constructs the
     * loader, which is where finish messages are handled.
     */
    Handler uiHandler = new MediaScanHandler(this);

    /**
     * A new SimpleDateFormat is made per call in the default locale. In the pattern yyyy-MM-dd
     * hh:mm:ss, hh is the 12-hour clock hour.
     */
    String formatDate(String fmt, Date date){
        return new SimpleDateFormat(fmt, Locale.getDefault()).format(date);
    }

    /**
     * 列出一个目录下所有文件，按修改时间排序
     *
     * @param strPath
     *            目录名
     */
    public static List<File> listImageFiles(String strPath) {
        List<File> files = new ArrayList<File>();
        // Collects every regular file in the whole tree, not only images. The sort puts the oldest
        // modification first, so the newest file is last; a path that is not a directory gives an
        // empty list.
        files = collectFiles(strPath, files);
        if (files != null && files.size() > 0) {
            Collections.sort(files, new FileModifiedComparator());
        }
        return files;
    }

    /**
     * 收集指定目录下所有文件
     *
     * @param strPath
     *            目录名
     */
    public static List<File> collectFiles(String strPath, List<File> files) {
        // Recurses depth-first and appends into the same list it returns, so a missing path or a
        // plain file adds nothing.
        File dir = new File(strPath);
        if (dir.isDirectory()) {
            File[] dirFiles = dir.listFiles();
            // listFiles gives null for an unreadable directory; the files gathered so far are
            // kept.
            if (dirFiles == null) {
                return files;
            }
            for (File file : dirFiles) {
                if (file.isDirectory()) {
                    // The return value is not needed because the recursive call fills the shared
                    // list.
                    collectFiles(file.getAbsolutePath(), files);
                } else {
                    files.add(file);
                }
            }
        }
        return files;
    }

    public static void clearFolders() {
        folders.clear();
    }

    /**
     * 指定延迟关闭对话框
     */
    public static void showTimedDialog(Context context, int resId, long delay) {
        AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setTitle(context.getResources().getString(R.string.ask_dialog_title));
        dlg.setMessage(context.getResources().getString(resId));
        dlg.show();

        // The Handler binds to the calling thread's looper, so this must be called from a looper
        // thread such as the UI thread. The delay is in milliseconds: 2000 dismisses after two
        // seconds.
        new android.os.Handler().postDelayed(new DismissDialogTask(dlg), delay);
    }

    /**
     * 根据文件列表生成文件夹
     *
     * @param folderPath
     *            指定目录
     */
    private ImageAlbum buildFolder(String folderPath) {
        // Files are listed before the folder is created. A missing folder therefore yields an
        // empty list, and null is returned after mkdirs makes it.
        List<File> files = listImageFiles(folderPath);
        File folder = new File(folderPath);
        if (!folder.exists()){
            folder.mkdirs();
        }
        if (files == null || files.size() <= 0) {
            return null;
        }
        ImageAlbum imageFolder = new ImageAlbum(new AlbumLoader());
        imageFolder.setChecked(true);
        imageFolder.setFolderPath(folder.getAbsolutePath());
        //同级目录下的 COSMEDIA 与 COSPLAYMEDIA 文件夹
        String cosMediaDirName = folderPath.substring(0, folderPath.lastIndexOf("/")) + "/COSMEDIA";
        String cosPlayMediaDirName = folderPath.substring(0, folderPath.lastIndexOf("/")) + "/COSPLAYMEDIA";
        //固有目录使用预设的显示名称
        if (cosMediaDirName.equals(folderPath)) {
            imageFolder.setName(MyApplication.getAppContext().getResources()
                    .getText(R.string.cosplay_names).toString());
        } else if (cosPlayMediaDirName.equals(folderPath)) {
            imageFolder.setName(MyApplication.getAppContext().getResources()
                    .getText(R.string.cosplay_namessms).toString());
        }
        // Walks from the newest file down to the oldest, so images is ordered newest first and the
        // cover at index 0 is the most recent. Only non-empty files that FileUtils.getImageType
        // reports as jpg or png are kept.
        for (int i = files.size() - 1; i >= 0; i--) {
            try {
                File file =files.get(i);
                Long fileSize = file.length();
                String fileName = file.getAbsolutePath();
                FileInputStream fileInputStream = new FileInputStream(fileName);
                String fileType = FileUtils.getImageType(fileInputStream);
                if (fileSize != 0L) {
                    if (fileType.equals("jpg") || fileType.equals("png")) {
                        imageFolder.images.add(files.get(i).getAbsolutePath());
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A folder with no kept image becomes null, which loadFolders skips.
        if (imageFolder.images.size() > 0) {
            imageFolder.setCoverPath(imageFolder.images.get(0));
        } else {
            imageFolder = null;
        }
        return imageFolder;
    }

    final void onScanFinished() {
        // Clearing the field lets the startScan guard allow the next scan.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Calls setScrolling(false) on whatever FragementCosplay.getInstanceOrNull returns, when
        // that is not null.
        if(FragementCosplay.getInstanceOrNull() != null) {
            FragementCosplay.getInstanceOrNull().setScrolling(false);
        }
    }

    /**
     * 媒体扫描
     *
     * @param handler
     *            扫描结果回调
     * @param loadingDialog
     *            扫描等待对话框，为null表示无对话框
     */
    public void startScan(Activity activity, Handler handler, WaitDialog loadingDialog, List<String> scanDirs, List<String> excludeDirs) {
        // A call is ignored while the previous scan's dialog is still showing, so no second thread
        // starts. The guard only applies when that scan was given a dialog.
        if (this.loadingDialog != null && this.loadingDialog.isShowing())
            return;
        resultHandler = handler;
        // Cleared before the thread starts, so the new scan begins from an empty shared list.
        folders.clear();
        this.activity = activity;
        this.scanDirs = scanDirs;
        this.excludeDirs = excludeDirs;
        this.loadingDialog = loadingDialog;
        // Scanning runs off the calling thread; completion comes back through uiHandler.
        new Thread(new MediaScanTask(this)).start();
    }

    public void loadFolders() {
        // scanDirs must be non-null. Albums are added in scanDirs order, before any album from the
        // media-store pass.
        for (int i = 0; i < this.scanDirs.size(); i++) {
            ImageAlbum imageFolder = buildFolder(this.scanDirs.get(i));
            if (imageFolder != null) {
                AlbumLoader.folders.add(imageFolder);
            }
        }
    }
}
