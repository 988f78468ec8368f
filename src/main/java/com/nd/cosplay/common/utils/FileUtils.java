/*
 * Static helpers for file paths, file I/O and the face-topic download flow, all keyed on plain
 * path strings and returning booleans, nulls or defaults instead of throwing, except
 * readFileBytes. The path helpers (getFileExtension, getFileName, appendSuffixIfImage and others)
 * feed into downloadFaceFiles, which turns each server file entry into a local path under
 * AppConfig2.cacheDir. That path is confined to the cache directory by isInsideDir.
 * downloadFaceFiles and checkFileChecksum compute the same salted MD5 over readFileBytes output,
 * so the two formulas must stay identical. hasAllFaceFiles checks that a topic's four companion
 * files are all present in a list.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicFileData;
import com.nd.cosplay.update.FileDownloader;
import com.nd.cosplay.update.FileDownloader.DownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    private static final String LOG_TAG    = FileUtils.class.getSimpleName();

    
    /**
     * Detect the image type from the file header; returns the header hex string if the type is unknown
     */
    public static String getImageType(FileInputStream fis) {
        // Only the first four bytes are read, so the stream is left four bytes in; a caller that
        // wants to decode the image afterwards must reopen or reposition it. If the read fails or
        // the file is shorter, the unread slots stay zero.
        byte[] b = new byte[4];
        try {
            fis.read(b, 0, b.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bytesToHex yields lowercase, so the result is upper-cased to match the upper-case
        // signature strings below.
        String fileCode = bytesToHex(b).toUpperCase();
        String type = fileCode;

        // Signatures are tested in this order and the first match wins; anything unmatched returns
        // the eight-character hex string itself, so callers must treat any non-extension result as
        // unknown.
        if (fileCode.contains("FFD8FFE0") || fileCode.contains("FFD8FFE1")) {
            type = "jpg";
        } else if (fileCode.contains("89504E47") ) {
            type = "png";
        } else if (fileCode.contains("47494638") ) {
            type = "gif";
        } else if (fileCode.contains("49492A00") ) {
            type = "tif";
        } else if (fileCode.contains("424D") ) {
            type = "bmp";
        }

        return type;
    }

    /**
     * get filename without extension
     */
    public static String getFileNameWithoutExtension(String filePath) {
        // With no separator, lastIndexOf gives -1 and the +1 makes the name start at 0.
        int fileNamePos = filePath.lastIndexOf(File.separator) + 1;
        int extensionPos = filePath.lastIndexOf(".");
        String fileName = "";
        // A dot inside a directory name lies before fileNamePos and is ignored: "/a.b/file" keeps
        // "file". For "/a/.hidden" both positions are 3, so the result is the empty string.
        if (extensionPos >= fileNamePos) {
            fileName = filePath.substring(fileNamePos, extensionPos);
        } else {
            fileName = filePath.substring(fileNamePos, filePath.length());
        }
        return fileName;
    }

    /**
     * remove suffix string of the String
     */
    public static String removeSuffix(String src, String suffix) {
        if (src == null || src.isEmpty()) {
            return src;
        }
        // Reversing both strings turns an ends-with test into an index-0 test; exactly one
        // trailing occurrence is removed, e.g. "photo.jpgx" with "x" becomes "photo.jpg". suffix
        // must be non-null, since StringBuffer rejects null.
        StringBuffer sb = new StringBuffer(src).reverse();
        if (sb.indexOf(new StringBuffer(suffix).reverse().toString()) == 0) {
            sb.replace(0, suffix.length(), "");
            src = sb.reverse().toString();
        }
        return src;
    }

    public static String appendSuffixIfImage(String src, String suffix) {
        if (src == null || src.isEmpty()) {
            return src;
        }
        // Used by downloadFaceFiles to add "x" to cached image names, so "a/b.png" is stored as
        // "a/b.pngx"; removeSuffix reverses this.
        if (isImageFile(src)) {
            return src + suffix;
        }
        return src;
    }

    /**
     * Judge extension name is image
     */
    public static boolean isImageFile(String filePath) {
        // The extension comes back with its dot, so the comparisons include it; only jpg, jpeg and
        // png count, whatever the case.
        String extensionName = getFileExtension(filePath);
        return extensionName.equalsIgnoreCase(".jpg")
                || extensionName.equalsIgnoreCase(".jpeg")
                || extensionName.equalsIgnoreCase(".png");
    }

    /**
     * get filename with extention string
     */
    public static String getFileName(String filePath) {
        // Without a separator the index is 0 and the whole path is returned unchanged.
        int fileNamePos = filePath.lastIndexOf(File.separator) + 1;
        String fileName = filePath;
        if (fileNamePos != -1) {
            fileName = filePath.substring(fileNamePos, filePath.length());
        }
        return fileName;
    }

    /**
     * Get extension name of file
     * @param filePath File name of current option file
     * @return extension name of file
     */
    public static String getFileExtension(String filePath) {
        // Returns everything from the last dot, dot included ("a.JPG" gives ".JPG"), or "" when
        // there is no dot.
        int extensionPos = filePath.lastIndexOf(".");
        String extensionName = "";
        if (extensionPos != -1) {
            extensionName = filePath.substring(extensionPos, filePath.length());
        }
        return extensionName;
    }

    /**
     * create folder
     * @param folderPath The folder need to create
     */
    public static boolean createDir(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // true is returned whether or not mkdirs succeeded, so callers that need the folder must
        // check its existence themselves.
        return true;
    }

    /**
     * get parent dir string of file
     */
    public static String getParentDir(String filePath) {
        // null, not "", is returned when the path has no separator, so callers must null-check.
        String parentDirPath = null;
        int lastSeparatorIndex = filePath.lastIndexOf(File.separator);
        if (lastSeparatorIndex != -1) {
            parentDirPath = filePath.substring(0, lastSeparatorIndex);
        }
        return parentDirPath;
    }

    /**
     * saveFileByStream
     * @param ins save the inputstream of file
     * @param dirPath The dir of file need to create
     * @param savedFileName The file name of you want to save to
     */
    public static boolean saveFileByStream2(InputStream ins, String dirPath, String savedFileName) {
        // Any existing file is truncated and overwritten. false is returned on any IOException,
        // with the error only logged.
        boolean saveResult = false;
        try {
            // Check whether destination folder exists, if not create it.
            File destFolder = new File(dirPath);
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }
            // Check if destination file exists, if not create it
            File destFile = new File(dirPath, savedFileName);
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            // open the file for writing
            FileOutputStream os = new FileOutputStream(destFile);
            int nCount = 0;
            byte[] bt = new byte[1024 * 4];
            while ((nCount = ins.read(bt)) != -1) {
                os.write(bt, 0, nCount);
            }

            // The caller's input stream is closed here on success, so it cannot be reused after
            // this call.
            ins.close();
            os.close();

            saveResult = true;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to saveFileByStream(). Exception thrown: " + e);
        }
        return saveResult;
    }

    public static boolean saveFileByString2(String dirPath, String savedFileName, String ins) {
        boolean saveResult = false;
        try {
            // Check whether destination folder exists, if not create it.
            File destFolder = new File(dirPath);
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }
            // Check if destination file exists, if not create it
            File destFile = new File(dirPath, savedFileName);
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            // open the file for writing
            FileOutputStream os = new FileOutputStream(destFile);
            // Encodes with the platform default charset and replaces any previous file content.
            os.write(ins.getBytes());
            os.close();
            
            saveResult = true;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to saveFileByString(). Exception thrown: " + e);
        }
        return saveResult;
    }

    /**
     * copy a file to another default behavior is overwriting exist file
     * @return true if the file was copied
     */
    public static boolean copyFile(String srcFilePath, String desFilePath) {
        boolean isCopySuccess = false;
        try {
            File srcFile = new File(srcFilePath);
            if (srcFile.exists()) {
                // The destination folder is found from the last '/', so a destination without '/'
                // copies nothing and returns false. A missing source also returns false.
                int lastFolderIndex = desFilePath.lastIndexOf("/");
                if (lastFolderIndex >= 0) {
                    String desFolderPath = desFilePath.substring(0, lastFolderIndex);
                    File desFolder = new File(desFolderPath);
                    if (!desFolder.exists()) {
                        desFolder.mkdirs();
                    }
                    File desFile = new File(desFilePath);
                    if (!desFile.exists()) {
                        desFile.createNewFile();
                    }
                    // Opening the output stream truncates an existing destination, which gives the
                    // documented overwrite behaviour.
                    FileInputStream inputStream = new FileInputStream(srcFile);
                    FileOutputStream outputStream = new FileOutputStream(desFile);
                    int nCount = 0;
                    byte[] bt = new byte[1024 * 4];
                    while ((nCount = inputStream.read(bt)) != -1) {
                        outputStream.write(bt, 0, nCount);
                    }

                    inputStream.close();
                    outputStream.close();
                    isCopySuccess = true;
                }
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to saveAsFile(). Exception thrown: " + e);
        }
        return isCopySuccess;
    }

    /**
     * delete contents of the folder and delete the folder
     * @param folderPath The folder path you want to delete
     */
    public static void deleteFolder(String folderPath) {
        try {
            // The contents go first because File.delete removes only an empty directory. Any
            // exception is printed and swallowed, and the delete result itself is not reported.
            deleteFolderContents(folderPath); // delete the contents in folder
            File folder = new File(folderPath); // delete the folder
            folder.delete();
        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();
        }
    }

    /**
     * delete contents of folder
     * @param path The folder path you want to delete
     */
    public static void deleteFolderContents(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        // Files are deleted directly and subdirectories are handled by recursion, so the whole
        // tree below path is emptied depth-first.
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                deleteFolderContents(path + "/" + tempList[i]);
                deleteFolder(path + "/" + tempList[i]);
            }
        }
    }

    /**
     * delete single file
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        file.delete();
    }
    
    public static String buildTimestampFileName(String suffix) {
        // Needs a logged-in session whose userInfo is set, since uin is read without a null check.
        long nUserId = UserSession.getInstance().userInfo.uin; // 用戶ID
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String strTime = sdf.format(new Date(System.currentTimeMillis()));
        String szRandomStr = UuidUtil.generateUuid();

        // Produces "<uin>_<yyyyMMdd>_<32 hex chars>.<suffix>", e.g. uid 42 and suffix "jpg" give
        // "42_<date>_<uuid>.jpg". suffix is passed without its dot because the dot is added here.
        return String.valueOf(nUserId) + "_" + strTime + "_" + szRandomStr + "." + suffix;
    }

    /**
     * Read the file into memory
     * @return A byte array of the file data
     * @throws IOException
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        byte[] buffer = null;
        File f = new File(filePath);
        // A missing file is reported as FileNotFoundException, unlike the boolean-returning
        // helpers above.
        if (!f.exists()) {
            throw new FileNotFoundException(filePath);
        }

        FileInputStream is = null;
        FileChannel fc = null;
        try {
            is = new FileInputStream(f);
            fc = is.getChannel();
            // The buffer is sized from the channel size cast to int, so the whole file is held in
            // memory at once.
            ByteBuffer bb = ByteBuffer.allocate((int) fc.size());
            // read returns 0 once the buffer is full and -1 at end of file; either stops the loop,
            // which otherwise repeats short reads until the buffer is filled.
            while (fc.read(bb) > 0) {
            }
            buffer = bb.array();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                fc.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer;
    }
    
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // null or empty input returns null, not "".
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF stops sign extension: byte -1 would otherwise print as
                // "ffffffff" instead of "ff". Single digits are zero-padded, so {0x0A, 0xFF} gives
                // "0aff".
                String tmpStr = Integer.toHexString(bytes[i] & 0xFF);
                if (tmpStr.length() < 2) {
                    sb.append(0);
                }
                sb.append(tmpStr);
            }
            return sb.toString();
        }
        return null;
    }
    
    /*
     * true if the file exists and either no checksum is given or its salted checksum matches
     */
    public static boolean checkFileChecksum(String fileName, String md5) {
        // A null or missing file is always a failure, even when no checksum is required.
        if (fileName == null || !fileExists(fileName)) {
            return false;
        }
        // A blank or null checksum means nothing to verify, so mere existence passes.
        if(md5 == null || md5.trim().isEmpty()){
            return true;
        }

        String localmd5 = null;
        try {
            // The checksum is the MD5 of the file's Base64 text (NO_WRAP, no line breaks) with a
            // fixed suffix appended, and downloadFaceFiles uses the same formula. A read failure
            // leaves localmd5 null, which falls through to false.
            localmd5 = HashUtils.md5(Base64.encodeToString(readFileBytes(fileName), Base64.NO_WRAP)
                                    + "cosplay~!@TEF");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The hex comparison ignores case, so upper- and lowercase server checksums both match.
        if (localmd5 != null && localmd5.equalsIgnoreCase(md5)) {
            return true;
        }
        return false;
    }
    /**
     * The order is irrelevant to the check, but exactly four entries are read by the index loop in
     * hasAllFaceFiles.
     */
    private static String[] FACE_FILE_SUFFIXES = { "_json.json", "_face.jpg", "_small.jpg", "_mask.jpg" };

    /**
     * @param filePathPrefix receives the common path prefix taken from the json file
     * @return true if the list contains all four face files for that prefix
     */
    public static boolean hasAllFaceFiles(List<FaceTopicFileData> fileDataList, StringBuffer filePathPrefix) {
        // filePathPrefix is an output parameter; it is cleared first so it holds only this call's
        // prefix, or stays empty on early failure.
        filePathPrefix.delete(0, filePathPrefix.length());

        // Fewer than four entries can never cover the four required suffixes.
        if (fileDataList.size() < 4) {
            return false;
        }
        // 遍历取出prefix
        for (FaceTopicFileData faceTopicFileData : fileDataList) {
            if (faceTopicFileData == null)
                continue;
            String strPathName = faceTopicFileData.getFilePath();
            String fileExtesion = getFileExtension(strPathName);
            if (!fileExtesion.equalsIgnoreCase(".json"))
                continue;
            // The prefix is cut at the last underscore of the first .json entry, e.g.
            // "/t/abc_json.json" gives "/t/abc". An entry without an underscore ends the check
            // with false.
            int pos = strPathName.lastIndexOf('_');
            if (pos == -1)
                return false;
            // Only the first .json entry sets the prefix. With no .json entry the prefix stays
            // empty and the paths compared become the bare suffixes.
            filePathPrefix.append(strPathName.substring(0, pos));
            break;
        }

        // 组合设置过滤File的子段
        String strPrefix = filePathPrefix.toString();
        // Each of the four built paths, e.g. "/t/abc_face.jpg", must equal some entry's path
        // ignoring case; the first one missing returns false.
        for (int i = 0; i < 4; i++) {
            String checkPath = strPrefix + FACE_FILE_SUFFIXES[i];
            boolean isMatchPath = false;
            for (FaceTopicFileData faceTopicFileData : fileDataList) {
                if (faceTopicFileData == null) {
                    continue;
                }
                String strPathName = faceTopicFileData.getFilePath();
                if (checkPath.equalsIgnoreCase(strPathName)) {
                    isMatchPath = true;
                    break;
                }
            }
            if (!isMatchPath) {
                return false;
            }
        }
        Log.d(LOG_TAG, "bResult = true");
        return true;
    }
    
    static public void downloadFaceFiles(Context context, List<Object> params, DownloadListener listener) {
        // params must carry the file list at index 1; a one-element list reaches get(1), throws,
        // and is logged and dropped by the catch below.
        if (params == null || params.size() < 1) {
            return;
        }

        List<FaceTopicFileData> fileDataList = null;
        try {
            fileDataList = getFileDataList(params);
        } catch (Exception e) {
            Log.e(LOG_TAG, "downloadFaceFile Exception thrown: " + e);
            return;
        }

        for (FaceTopicFileData faceTopicFileData : fileDataList) {
            if (faceTopicFileData == null)
                continue;

            // The local path is the cache directory plus the server-given relative path, with "x"
            // added to image names.
            String fileName = AppConfig2.cacheDir + appendSuffixIfImage(faceTopicFileData.getFilePath(), "x");
            // Canonicalising resolves ".." and links, so a server path that would land outside the
            // cache directory is skipped instead of written.
            if (!isInsideDir(String.valueOf(AppConfig2.cacheDir), fileName)) {
                Log.e(LOG_TAG, "downloadFaceFile skipped path outside cache dir: " + faceTopicFileData.getFilePath());
                continue;
            }
            // download when the local file is missing or its checksum does not match
            boolean needDownload = !new File(fileName).exists();
            // An existing file is re-verified with the same salted MD5 as checkFileChecksum
            // against the entry's icon checksum; a mismatch or any read or hash error forces a new
            // download.
            if (!needDownload) {
                try {
                    String localMd5 = HashUtils.md5(Base64.encodeToString(readFileBytes(fileName), Base64.NO_WRAP)
                            + "cosplay~!@TEF");
                    if (!localMd5.equalsIgnoreCase(faceTopicFileData.getIconCheckSum())) {
                        needDownload = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    needDownload = true;
                }
            }
            // Downloads are handed to FileDownloader with params and the entry's autoId, so the
            // listener can tell which entry finished.
            if (needDownload) {
                new FileDownloader(context, faceTopicFileData.getFileUrl(), fileName, params,
                        faceTopicFileData.getAutoId(), listener);
            } else {
                // Files already valid are marked downloaded and reported through listener.success
                // synchronously, inside this loop.
                faceTopicFileData.setDownloaded(true);
                listener.success(params, faceTopicFileData.getAutoId());
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    public static List<FaceTopicFileData> getFileDataList(List<?> lstDownloadData) {
        // The cast is unchecked: element 1 is assumed to be a List of FaceTopicFileData, and a
        // wrong element type only surfaces later as a ClassCastException when entries are read.
        return (List<FaceTopicFileData>) lstDownloadData.get(1);
    }
    
    public static boolean fileExists(String path){
        return new File(path).exists();
    }

    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling such as "/cacheX/f" from passing as inside
            // "/cache".
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            // The base directory itself counts as inside.
            return target.equals(base) || target.startsWith(basePrefix);
        } catch (IOException e) {
            // A path that cannot be canonicalised is treated as outside, so its download is
            // skipped.
            return false;
        }
    }

}
