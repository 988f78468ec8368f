/*
 * Rewrites image URLs to request thumbnail variants, and reads text from streams and files. Each
 * resolve method returns null or empty input unchanged; otherwise it passes the URL and
 * SystemStateUtils.isPhoneType(context) to an addCdnSuffix variant. addCdnSuffix always uses the
 * 400 suffix and addCdnSuffixAlt always the 100 suffix. addCdnSuffixMixed uses the 400 suffix when
 * isPhoneType is true and the 200 suffix otherwise. The suffix text comes from AppConfig, which is
 * handed the original URL. On the reading side, readStream turns read errors into null and
 * readFile adds an existence check. readFileSafely logs problems and returns null instead of
 * throwing.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.util.Log;

import com.nd.cosplay.app.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class ImageUrlHelper  {
	
    /**
     * 非空地址按设备类型加上CDN缩略图后缀
     */
    public static String resolveImageUrl(Context context, String originalUrl) {
        if(originalUrl != null && !originalUrl.equals("")){
            // isPhoneType is asked on every call, so the chosen thumbnail size follows the current
            // device.
            return  addCdnSuffix(originalUrl, SystemStateUtils.isPhoneType(context));
        } else {
            return originalUrl;
        }
    }

    /**
     * originUrl must not be null, since indexOf is called on it at once; the resolve methods check
     * that before calling.
     */
    public static String addCdnSuffix( String originUrl , boolean phoneType ){
        // 空串总能匹配，因此总是进入这个分支
        if(originUrl.indexOf("") != -1){
            // Both searches run on a lowercased copy, so an upper-case extension also matches.
            // .jpg is tried before .png, and ".jpeg" matches neither, so such URLs come back
            // unchanged.
            int indexJPG = originUrl.toLowerCase(Locale.getDefault()).indexOf(".jpg");
            int indexPNG =originUrl.toLowerCase(Locale.getDefault()).indexOf(".png");

            if(phoneType){
                if( indexJPG != -1 ){
                    // Everything from the extension on is replaced. For "pics/Cat.JPG?v=2" the
                    // result is "pics/Cat" + suffix + ".jpg", so the query string is dropped and
                    // the extension lowercased. Only the first occurrence of .jpg counts.
                    originUrl = originUrl.substring(0, indexJPG) + AppConfig.getThumb400Suffix(originUrl) + ".jpg";
                }else if( indexPNG != -1 ){
                    originUrl = originUrl.substring(0, indexPNG) + AppConfig.getThumb400Suffix(originUrl) + ".png";
                }
            }else{
                if( indexJPG != -1 ){
                    originUrl = originUrl.substring(0, indexJPG) + AppConfig.getThumb400Suffix(originUrl) + ".jpg";
                }else if( indexPNG != -1 ){
                    originUrl = originUrl.substring(0, indexPNG) + AppConfig.getThumb400Suffix(originUrl) + ".png";
                }
            }
        }else{
            if(originUrl.indexOf("image.myqcloud.com") != -1){
                if(phoneType){
                    originUrl = originUrl +  AppConfig.getThumb400Suffix(originUrl);
                }else{
                    originUrl = originUrl +  AppConfig.getThumb400Suffix(originUrl);
                }
            }
        }
        return originUrl;
    }

    /**
     * 非空地址加上CDN小规格缩略图后缀
     */
    public static String resolveCompressedUrl(Context context, String originalUrl) {
        if (originalUrl != null && !originalUrl.equals("")) {
            // Same guard as resolveImageUrl, but the 100 suffix is used whatever the device type.
            return  ImageUrlHelper.addCdnSuffixAlt(originalUrl, SystemStateUtils.isPhoneType(context));
        } else {
            return originalUrl;
        }
    }

    /**
     * 从流中读出字符串
     */
    public static String readStream(InputStream inputStream) {
        // Lines are joined without separators, so "a\nb" comes back as "ab". The default charset
        // is used and the stream is not closed; the caller owns it. An IOException is printed and
        // turned into null.
        String result = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
            result = strBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Works like the one-argument form but decodes with the named charset. An unknown name throws
     * UnsupportedEncodingException, which is an IOException, so it also yields null.
     */
    public static String readStream(InputStream inputStream, String charset) {
        String result = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, charset));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
            result = strBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * 读取文本文件，文件不存在时返回null
     */
    public static String readFile(String filePath) throws IOException {
        // A missing path or a directory yields null without opening anything.
        try {
            File pathFile = new File(filePath);
            String str = null;
            if (pathFile.exists() && pathFile.isFile()) {
                FileInputStream inputStream = new FileInputStream(pathFile);
                // readStream never throws IOException, so a read error also gives null here and
                // close is still reached.
                str = readStream(inputStream);
                inputStream.close();
            }
            return str;
        } catch (IOException e) {
            // Only opening or closing the file can throw here; the exception becomes the cause of
            // a new IOException.
            throw new IOException(e);
        }
    }
    //读取文本文件，文件不存在或出错时返回null
    public static String readFileSafely(String path){
        String str = null;
        try {
            str = readFile(path);
            // A null result is logged as a missing file even when the file existed but readStream
            // failed.
            if(str == null)
                Log.d("COSPLAY"," buildCreateJsonStrFile. 文件不存在: " + path );
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("COSPLAY","Failed to buildCreateJsonStrFile . Exception thrown: " + e );
        }
        return str;
    }


    /**
     * 拼接CDN小规格缩略图地址
     */
    public static String addCdnSuffixAlt( String originUrl , boolean phoneType ){
        // 空串总能匹配，因此总是进入这个分支
        if(originUrl.indexOf("") != -1){
            // Same extension search and cut as addCdnSuffix; only the suffix differs, so
            // "pics/a.png" becomes "pics/a" + the 100 suffix + ".png".
            int indexJPG = originUrl.toLowerCase(Locale.getDefault()).indexOf(".jpg");
            int indexPNG =originUrl.toLowerCase(Locale.getDefault()).indexOf(".png");

            if(phoneType){
                if( indexJPG != -1 ){
                    originUrl = originUrl.substring(0, indexJPG) + AppConfig.getThumb100Suffix(originUrl) + ".jpg";
                }else if( indexPNG != -1 ){
                    originUrl = originUrl.substring(0, indexPNG) + AppConfig.getThumb100Suffix(originUrl) + ".png";
                }
            }else{
                if( indexJPG != -1 ){
                    originUrl = originUrl.substring(0, indexJPG) + AppConfig.getThumb100Suffix(originUrl) + ".jpg";
                }else if( indexPNG != -1 ){
                    originUrl = originUrl.substring(0, indexPNG) + AppConfig.getThumb100Suffix(originUrl) + ".png";
                }
            }
        }else{
            if(originUrl.indexOf("image.myqcloud.com") != -1){
                if(phoneType){
                    originUrl = originUrl +  AppConfig.getThumb100Suffix(originUrl);
                }else{
                    originUrl = originUrl +  AppConfig.getThumb100Suffix(originUrl);
                }
            }
        }
        return originUrl;
    }

    /**
     * 非空地址按设备类型加上不同规格的缩略图后缀
     */
    public static String resolveAltImageUrl(Context context, String originalUrl) {

        if(originalUrl != null && !originalUrl.equals("")){
            return  addCdnSuffixMixed(originalUrl, SystemStateUtils.isPhoneType(context));
        }else{
            return originalUrl;
        }
    }

    /**
     * 按设备类型选择不同规格的缩略图后缀
     */
    public static String addCdnSuffixMixed( String originUrl , boolean phoneType ){
        // 空串总能匹配，因此总是进入这个分支
        if(originUrl.indexOf("") != -1){
            int indexJPG = originUrl.toLowerCase(Locale.getDefault()).indexOf(".jpg");
            int indexPNG =originUrl.toLowerCase(Locale.getDefault()).indexOf(".png");

            if(phoneType){
                if( indexJPG != -1 ){
                    originUrl = originUrl.substring(0, indexJPG) + AppConfig.getThumb400Suffix(originUrl) + ".jpg";
                }else if(indexPNG != -1){
                    originUrl = originUrl.substring(0, indexPNG) +AppConfig.getThumb400Suffix(originUrl) + ".png";
                }
            }else{
                if( indexJPG != -1 ){
                    // Devices for which isPhoneType returned false get the 200 suffix here instead
                    // of 400, so "pics/a.jpg" becomes "pics/a" + the 200 suffix + ".jpg".
                    originUrl = originUrl.substring(0, indexJPG) + AppConfig.getThumb200Suffix(originUrl) + ".jpg";
                }else if(indexPNG != -1){
                    originUrl = originUrl.substring(0, indexPNG) + AppConfig.getThumb200Suffix(originUrl) + ".png";
                }
            }
        }else{
            if(originUrl.indexOf("image.myqcloud.com") != -1){
                if(phoneType){
                    originUrl = originUrl +  AppConfig.getThumb400Suffix(originUrl);
                }else{
                    originUrl = originUrl +  AppConfig.getThumb200Suffix(originUrl);
                }
            }
        }
        return originUrl;
    }


}
