/*
 * Writes captured images to a file and registers them either as a MediaStore row or as a plain
 * file Uri. insertImageToMediaStore calls saveImage first, which writes a Bitmap as JPEG or raw
 * JPEG bytes and reports the rotation through degree[0]. That rotation is then stored as the row's
 * orientation. The constants are fixed directory paths under the external storage root from
 * AppConfig2.
 */
package com.nd.cosplay.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;

import com.nd.cosplay.app.AppConfig2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageIoUtil {
    /**
     * Built once at class load from AppConfig2.externalStorageDir, so that value must be set
     * before this class is first used.
     */
    public static final String CACHE_DIR = AppConfig2.externalStorageDir + "/.91PadCache/";
    private static final Uri IMAGE_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final String DCIM_91PAD_DIR = AppConfig2.externalStorageDir + "/DCIM/91PAD";
    public static final String DCIM_MEDIA_DIR = AppConfig2.externalStorageDir + "/DCIM/MEDIA";
    public static final String DCIM_VIDEO_DIR = AppConfig2.externalStorageDir + "/DCIM/VIDEO";

    private static final String TAG = "ImageIOUtil";

    public static Uri insertImageToMediaStore(ContentResolver resolver, String title, long dateAdded, long dateTaken, Location location, String storagePath,
                                              String imageFileName, Bitmap source, byte[] jpegData, int[] degree) {
        Uri uri = null;

        // Nothing is registered unless the file was written; a failed save returns null.
        if (!saveImage(storagePath, imageFileName, source, jpegData, degree)) {
            return null;
        }

        // The size is taken from the file just written, and the row points at its absolute path
        // through DATA.
        if (AppConfig2.useMediaStore) {
            long file_length = new File(storagePath, imageFileName).length();
            String file_name = storagePath + "/" + imageFileName;

            ContentValues values = new ContentValues(7);
            values.put(ImageColumns.TITLE, title);
            values.put(ImageColumns.DISPLAY_NAME, imageFileName);
            values.put(ImageColumns.DATE_TAKEN, dateTaken);
            values.put(ImageColumns.MIME_TYPE, "image/jpeg");
            // trust exif rather than calculated,
            Log.d(TAG, "degree:" + degree[0]);
            // degree must be a non-null array of at least one element on this path, since
            // degree[0] is read unconditionally; saveImage filled it in.
            values.put("orientation", degree[0]);
            values.put(ImageColumns.DATA, file_name);
            values.put(ImageColumns.SIZE, file_length);

            if (null != location) {
                values.put(ImageColumns.LATITUDE, location.getLatitude());
                values.put(ImageColumns.LONGITUDE, location.getLongitude());
            }

            // Returns the new content Uri, which may be null if the resolver rejects the insert.
            uri = resolver.insert(IMAGE_CONTENT_URI, values);
        } else {
            // Without MediaStore the caller gets a file Uri to the same path.
            uri = Uri.fromFile(new File(storagePath, imageFileName));
        }

        return uri;
    }

    public static int getExifRotation(String filepath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            Log.e(TAG, "cannot read exif", e);
        }
        // Tag values other than the three rotations, a missing tag (read as -1) and an unreadable
        // file all give 0.
        if (exif != null) {
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default:
                    break;
            }
        }
        // Jpeg image is not contaning degree info
        return 0;
    }

    public static boolean saveImage(String storagePath, String imageFileName, Bitmap source, byte[] jpegData, int[] degree) {
        FileOutputStream out = null;
        boolean saveResult = false;
        // Built with "/" so getExifRotation can read back the same file after writing.
        String filepath = storagePath + "/" + imageFileName;
        try {
            File destFolder = new File(storagePath);
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }
            File destFile = new File(storagePath, imageFileName);

            out = new FileOutputStream(destFile);
            // A Bitmap takes priority over jpegData. Any existing file at the path is overwritten.
            if (source != null) {
                // Compressed at full JPEG quality; the rotation is reported as 0 for this case.
                saveResult = source.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (null != degree) {
                    degree[0] = 0;
                }
            } else if (jpegData != null) {
                // Raw JPEG bytes keep their own EXIF, so the rotation is read back from the
                // written file right after the write.
                out.write(jpegData);
                saveResult = true;
                if (null != degree) {
                    degree[0] = getExifRotation(filepath);
                }
            } else {
                // nothing to write: the file is left empty and counted as saved
                saveResult = true;
            }
        } catch (FileNotFoundException e) {
            Log.w(TAG, e);
        } catch (IOException e) {
            Log.w(TAG, e);
        } finally {
            try {
                // If the stream was never opened, out is null and this close throws; the catch
                // absorbs it so the result still reflects the failure.
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saveResult;
    }
}
