/*
 * Wraps Universal Image Loader's singleton to show images in an ImageView. A placeholder resource
 * is shown while loading, for empty URIs and on failure. Null or empty URIs never reach the
 * loader; the placeholder is set on the view directly. The default options decode as RGB_565 and
 * the high-quality ones as ARGB_8888. Otherwise the two match: both subsample by an integer
 * factor, cache in memory and on disk, and honour EXIF orientation. ImageLoader.getInstance() must
 * be initialised with a configuration before any display call.
 */
package com.nd.cosplay.common.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoaderHelper  {

    /**
     * 地址为空时直接显示默认图片
     */
    public static void displayImage2(String imageUri, ImageView view, int loadingRes, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        if (null == imageUri || imageUri.isEmpty() || imageUri.equals("")) {
            view.setImageResource(loadingRes);
        } else {
            // The options are rebuilt from loadingRes on every call, so each call may use a
            // different placeholder.
            ImageLoader.getInstance().displayImage(imageUri, view, defaultOptions(loadingRes), listener, progressListener);
        }
    }

    /**
     * 高质量(ARGB_8888)解析
     */
    public static void displayHighQualityImage(String imageUri, ImageView view, int loadingRes, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        if (null == imageUri || imageUri.isEmpty() ||  imageUri.equals("")) {
            view.setImageResource(loadingRes);
        } else {
            ImageLoader.getInstance().displayImage(imageUri, view, highQualityOptions(loadingRes), listener, progressListener);
        }
    }


    /**
     * 加载失败会显示默认图片
     */
    public static void displayImage3(String imageUri, ImageView view, int loadingRes) {
        if (null == imageUri ||  imageUri.isEmpty() || imageUri.equals("")) {
            view.setImageResource(loadingRes);
        } else {
            ImageLoader.getInstance().displayImage(imageUri, view, defaultOptions(loadingRes));
        }
    }

    /**
     * System.gc() is only a request to the runtime; the memory cache is emptied either way, while
     * the disk cache is left alone.
     */
    public static void clearMemoryCache2() {
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    public static DisplayImageOptions defaultOptions(int loadingRes) {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(loadingRes)
                .showImageOnFail(loadingRes)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions highQualityOptions(int loadingRes) {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(loadingRes)
                .showImageOnFail(loadingRes)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
