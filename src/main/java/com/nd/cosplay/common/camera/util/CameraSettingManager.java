/*
 * Keeps camera settings in the app's default SharedPreferences under two sets of keys. One set
 * holds factory values captured once from a Camera.Parameters object. The other holds user values,
 * which are saved from a Parameters object and can be applied back to one. The only places that
 * assign mParameters are saveDefaultSettings and setmParameters, so one of them must run before
 * any method that reads it. The flags mIsDefaultSaved and mIsSettingSaved, mirrored in
 * preferences, decide whether getDefaultSettings and getSettings do anything. Several other
 * methods are thin typed wrappers over preference reads and synchronous commits.
 */
package com.nd.cosplay.common.camera.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

public class CameraSettingManager {
	private static final String TAG = "CameraSettingManager";
	
	/**
	 * Every read and write in this class goes through this object, and each write ends with
	 * commit(), which writes synchronously.
	 */
	public SharedPreferences mSharedPreferences;
	/**
	 * Set by the first getInstance call; the constructor is public, so other instances with their
	 * own copies of the flags can still exist.
	 */
	private static CameraSettingManager mInstance; 
	/**
	 * The Parameters object that the getters, getDefaultSettings and savePicSize read or change;
	 * null until saveDefaultSettings or setmParameters assigns it.
	 */
	private Parameters mParameters;
	/**
	 * Copied from the stored KEY_IS_SAVED flag only inside saveDefaultSettings; getDefaultSettings
	 * does nothing while it is false.
	 */
	private boolean mIsDefaultSaved = false;
	/**
	 * Loaded from KEY_IS_SETTING_SAVED in the constructor and set true by saveSettings;
	 * getSettings applies nothing while it is false.
	 */
	private boolean mIsSettingSaved = false;
	
	public static final String KEY_ZOOM = "zoom";
	
	/**
	 * Sharpness, contrast, iso and saturation are also read from Camera.Parameters with
	 * Parameters.get under these same strings, so each string names both the camera parameter and
	 * the preference.
	 */
	public static final String KEY_SHARPNESS = "sharpness";
	public static final String KEY_CONTRAST = "contrast";
	public static final String KEY_WHITEBALANCE = "whitebalance";
	public static final String KEY_WHITEBALANCE_CHINESE = "whitebalance_chinese";
	public static final String KEY_JPEG_QUALITY = "jpeg-quality";
	public static final String KEY_JPEG_THUMBNAIL_QUALITY = "jpeg-thumbnail-quality";
	public static final String KEY_ISO = "iso";
	public static final String KEY_ISO_VALUES = "iso-values";
	public static final String KEY_SATURATION = "saturation";
	public static final String KEY_ANTIBANDING = "antibanding";
	public static final String KEY_FOCUS_MODE = "focus-mode";
	public static final String KEY_EXPOSURE_COMPENSATION = "exposure-compensation";
	public static final String KEY_FLASH_MODE = "flash-mode";
	public static final String KEY_PICTURE_WIDTH = "picture-width";
	public static final String KEY_PICTURE_HEIGHT = "picture-height";
	public static final String KEY_EFFECT = "effect";
	public static final String KEY_CANDID = "candid";
	public static final String KEY_CAMERA_FRONT = "camera_front";
	public static final String KEY_GPS_LOCATION = "gps_location";
	public static final String KEY_IS_SUPPORT_MAXPIX = "is_support_maxpix";
	public static final String KEY_DELAY = "delay";
	public static final String KEY_SOUND = "sound";
	public static final String KEY_MULTI = "multi";
	public static final String KEY_IS_SAVED = "is_saved";
	public static final String KEY_IS_SETTING_SAVED = "is_setting_saved";
	public static final String KEY_SCREEN_ZOOM = "screen_zoom";
	public static final String KEY_PREVIEW_WIDTH = "preview-width";
	public static final String KEY_PREVIEW_HEIGHT = "preview-height";
	public static final String KEY_COSPLAY = "cosplay";
	public static final String KEY_AUTO_FACE = "auto_face";
	public static final String KEY_AUTO_FOCUS = "auto_focus";
	public static final String KEY_SELECT_PICTURESIZE = "select_picturesize";
	public static final String KEY_EFFECT_BEAUTY = "effect_beauty";
	public static final String KEY_FACE_RECOGNITION = "face_recognition";
	public static final String KEY_COMPOSITION="Composition";
	public static final String KEY_AUTO_RENDER="auto_render";
	public static final String KEY_SAVE_PIC="save_pic";
	public static final String KEY_TOUCH_SNAP = "touch_snap";
	public static final String KEY_MAX= "max";
	public static final String KEY_MIN= "min";
	public static final String KEY_PIC_SIZE="pic_size";

	/**
	 * Factory values live under these separate keys, so saveSettings writing the user keys never
	 * overwrites them.
	 */
	private static final String KEY_ZOOM_DEFAULT = "zoom_defalut";
	private static final String KEY_SHARPNESS_DEFAULT = "sharpness_defalut";
	private static final String KEY_CONTRAST_DEFAULT = "contrast_defalut";
	private static final String KEY_WHITEBALANCE_DEFAULT = "whitebalance_defalut";
	private static final String KEY_JPEG_QUALITY_DEFAULT = "jpeg-quality_defalut";
	private static final String KEY_JPEG_THUMBNAIL_QUALITY_DEFAULT = "jpeg-thumbnail-quality_defalut";
	private static final String KEY_ISO_DEFAULT = "iso_defalut";
	private static final String KEY_SATURATION_DEFAULT = "saturation-def_defalut";
	private static final String KEY_ANTIBANDING_DEFAULT = "antibanding_defalut";
	private static final String KEY_FOCUS_MODE_DEFAULT = "focus-mode_defalut";
	private static final String KEY_EXPOSURE_COMPENSATION_DEFAULT = "exposure-compensation_defalut";
	private static final String KEY_FLASH_MODE_DEFAULT = "flash-mode_defalut";
	private static final String KEY_PICTURE_WIDTH_DEFAULT = "picture-width_defalut";
	private static final String KEY_PICTURE_HEIGHT_DEFAULT = "picture-height_defalut";
	private static final String KEY_EFFECT_DEFAULT = "effect_defalut";
	
	/**
	 * Both are reset and then set on every checkTouchFocusSupported call.
	 */
	private int mDeviceType;
	private boolean mTouchFocusSupported;
	/**
	 * Fallbacks for getDefaultSettings when a factory value was never stored, for example when its
	 * getter threw during capture.
	 */
	private final static String sDefaultString = "";
	private final static int sDefaultInt = 0;
	
	
	/**
	 * Reads only the setting flag; mParameters stays null until one of its setters runs.
	 */
	public CameraSettingManager( Context context ){
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences( context );
		mIsSettingSaved = mSharedPreferences.getBoolean( KEY_IS_SETTING_SAVED, false );
	}
	
	/**
	 * Not synchronized; the context of the first call picks the preferences, and the contexts of
	 * later calls are ignored.
	 */
	public static CameraSettingManager getInstance( Context context ) {
		if (mInstance == null ) {
			mInstance = new CameraSettingManager( context );
		}
		return mInstance;
	}
	
	/**
	 * Returns the first of the names "default-main" and "main-default" that aParas holds, or null
	 * if it holds neither; for example, main "zoom" with default "max" tries "max-zoom" and then
	 * "zoom-max".
	 */
	private String getParamKey( String aMainKey, String aDefaultKey, Camera.Parameters aParas ){
		String vKey = aDefaultKey +"-" +aMainKey;
		
		if ( aParas.get( vKey ) == null ) {
			vKey = aMainKey +"-" +aDefaultKey;
			
			if ( aParas.get( vKey ) == null ) {
				vKey = null;
			}
		}
		
		return vKey;
	}
	
	/**
	 * Rewrites aValue into the naming scheme that the device's own white-balance list uses, so the
	 * result can be handed back to the camera.
	 */
	private String getRightWhiteBalance( String aValue ) {
		List<String> vWhiteBalances = getSupportWhiteBalance();
		String vRightValue = "";
		String vRightWhite = "auto,incandescent,daylight,fluorescent,cloudy-daylight,warm-fluorescent,twilight,shade";
		String vCNWhite = "\u81ea\u52a8,\u767d\u70bd\u51441\ufffd7,\u65e5\u5149,\u8367\u5149,\u9634\u5929,\u66a7\u8367\u51441\ufffd7,\u9ec4\u660f,\u9634\u5f71";
		String vTempWhite;
		String vSingleWhites[];
		String vSingleCNWhites[];
		
		// Only element 0 is checked, as a substring of the English list; this needs mParameters
		// set and a non-empty supported list. If it is not found, the second list becomes the
		// target.
		if ( vRightWhite.contains( vWhiteBalances.get( 0 ) ) ) {
			vTempWhite = vRightWhite;
		}else {
			vTempWhite = vCNWhite;
		}
		
		vSingleWhites = vTempWhite.split( "," );
		vSingleCNWhites = vCNWhite.split( "," );
		vRightValue = aValue;
		
		// Both source lists are parallel to the target by index, so a match at index i yields
		// target entry i. The English pass runs second, and its match wins.
		for ( int i = 0; i < vSingleCNWhites.length; i ++ ) {
			if ( vSingleCNWhites[ i ].equals( aValue ) ) {
				vRightValue = vSingleWhites[ i ];
				break;
			}
		}
		
		vSingleCNWhites = vRightWhite.split( "," );
		
		for ( int i = 0; i < vSingleCNWhites.length; i ++ ) {
			if ( vSingleCNWhites[ i ].equals( aValue ) ) {
				vRightValue = vSingleWhites[ i ];
				break;
			}
		}
		
		// Input that matches no entry comes back unchanged; for example, "daylight" on a device
		// whose first mode is "auto" matches English index 2 and returns "daylight".
		return vRightValue;
	}
	
	/**
	 * Unlisted devices keep type -1 and support true; Build.DEVICE is matched against fixed names,
	 * and only one listed name yields false.
	 */
	public boolean checkTouchFocusSupported(){
		String vDevice = Build.DEVICE;
		mTouchFocusSupported = true;
		mDeviceType = -1;
		if (vDevice.equals("bravo")) {
			mTouchFocusSupported = true;
		}
		if (vDevice.equals("passion")) {
			mDeviceType = 2;
			mTouchFocusSupported = true;
		}
		if (vDevice.equals("supersonic")) {
			mDeviceType = 3;
			mTouchFocusSupported = true;
		}
		if (vDevice.equals("umts_sholes")) {
			mDeviceType = 4;
			mTouchFocusSupported = false;
		}
		if (vDevice.equals("htcleo")) {
			mDeviceType = 5;
			mTouchFocusSupported = true;
		}
		if (vDevice.equals("ace")) {
			mDeviceType = 6;
			mTouchFocusSupported = true;
		}
        if (vDevice.equals("galaxys")) {
			mDeviceType = 7;
			mTouchFocusSupported = true;
		}
        
        return mTouchFocusSupported;
	}
	
	/**
	 * Reads an int under the caller's key, the same key that saveCurSupportMaxPic writes.
	 */
	public int getCurSupportMaxPix( String aKey, int aDeft ){
		return mSharedPreferences.getInt( aKey, aDeft );
	}
	
	/**
	 * Pushes the stored factory values into mParameters only, not into a camera. mIsDefaultSaved
	 * is read before saveDefaultSettings stores anything, so on the call that first captures the
	 * values it stays false; this method then has no effect until a later saveDefaultSettings call
	 * finds the stored flag.
	 */
	public void getDefaultSettings(){
		if (mIsDefaultSaved) {
			mParameters.setZoom(mSharedPreferences.getInt(KEY_ZOOM_DEFAULT, sDefaultInt));
			mParameters.set(KEY_SHARPNESS, mSharedPreferences.getString(KEY_SHARPNESS_DEFAULT, sDefaultString));
			mParameters.set(KEY_CONTRAST, mSharedPreferences.getString(KEY_CONTRAST_DEFAULT, sDefaultString));
			mParameters.setWhiteBalance( mSharedPreferences.getString(KEY_WHITEBALANCE_DEFAULT, sDefaultString));
			mParameters.setJpegQuality( mSharedPreferences.getInt(KEY_JPEG_QUALITY_DEFAULT, sDefaultInt));
			mParameters.setJpegThumbnailQuality(mSharedPreferences.getInt(KEY_JPEG_THUMBNAIL_QUALITY_DEFAULT, sDefaultInt));
			mParameters.set(KEY_ISO, mSharedPreferences.getString(KEY_ISO_DEFAULT, sDefaultString));
			mParameters.set(KEY_SATURATION, mSharedPreferences.getString(KEY_SATURATION_DEFAULT, sDefaultString));
			mParameters.setAntibanding(mSharedPreferences.getString(KEY_ANTIBANDING_DEFAULT, sDefaultString));
			mParameters.setFocusMode(mSharedPreferences.getString(KEY_FOCUS_MODE_DEFAULT, sDefaultString));
			mParameters.setExposureCompensation(mSharedPreferences.getInt(KEY_EXPOSURE_COMPENSATION_DEFAULT, sDefaultInt));
			mParameters.setFlashMode(mSharedPreferences.getString(KEY_FLASH_MODE_DEFAULT, sDefaultString));
			mParameters.setPictureSize(mSharedPreferences.getInt(KEY_PICTURE_WIDTH_DEFAULT, sDefaultInt), mSharedPreferences.getInt(KEY_PICTURE_HEIGHT_DEFAULT, sDefaultInt));
	        mParameters.setColorEffect(mSharedPreferences
	                .getString(KEY_EFFECT_DEFAULT, sDefaultString));
		}
	}
	
	/**
	 * Returns {max, min, 0} read from aParas, or null when no max key exists. A min that is
	 * missing or not numeric becomes 0 through the catch, but a failure reading max is not caught.
	 */
	public int[] getParamValueBound( int anIndex, Camera.Parameters aParas ){
		int[] vValues;
		String vMaxKey;
		String vMinKey;
		
		vMaxKey = getParamKey( null, KEY_MAX, aParas );
		
		if ( vMaxKey == null ) {
			return null;
		}
		
		vMinKey = getParamKey( null, KEY_MIN, aParas );
		vValues = new int[3];
		vValues[0] = aParas.getInt( vMaxKey );
		
		try {
			vValues[1] = aParas.getInt( vMinKey );
		}catch ( Exception e ) {
			vValues[1] = 0;
		}
		
		vValues[2]= 0;
		
		return vValues;
	}
	
	/**
	 * The stored user height wins, and the current mParameters height is only the fallback, so the
	 * result can differ from getPicSize.
	 */
	public int getPicHeight(){
		Size vSize = mParameters.getPictureSize();
		int vHeight = mSharedPreferences.getInt(KEY_PICTURE_HEIGHT, vSize.height);
		
		return vHeight;
	}
	
	public Size getPicSize(){
		return mParameters.getPictureSize();
	}
	
	/**
	 * Same precedence as getPicHeight: the stored width first, then the width held by mParameters.
	 */
	public int getPicWidth(){
		Size vSize = mParameters.getPictureSize();
		int vWidth = mSharedPreferences.getInt(KEY_PICTURE_WIDTH, vSize.width);
		
		return vWidth;
	}
	
	public String getSetting( String aKey ){
		return mSharedPreferences.getString(aKey, "");
	}
	
	public String getSetting( String aKey, String aDefaultStr ) {
		return mSharedPreferences.getString(aKey, aDefaultStr);
	}
	
	public boolean getSettingBoolean( String aKey ) {
		return mSharedPreferences.getBoolean( aKey, false);
	}
	
	public boolean getSettingBoolean( String aKey, boolean aDfaultValue ) {
		return mSharedPreferences.getBoolean( aKey, aDfaultValue );
	}
	
	/**
	 * Applies stored user values to aParas and reports whether it did. Picture size falls back to
	 * aParas's own size, preview size to 720x480, flash to "off" and effect to "none". Sharpness,
	 * contrast and the other values that saveSettings writes are not applied here.
	 */
	public boolean getSettings( Camera.Parameters aParas ){
		Size vSize;
		boolean vIsSuccess;
		
		vIsSuccess = false;
		
		if ( mIsSettingSaved ) {
			aParas.setZoom(mSharedPreferences.getInt(CameraSettingManager.KEY_ZOOM, 0));
			aParas.setFlashMode(mSharedPreferences.getString(CameraSettingManager.KEY_FLASH_MODE, "off"));
			aParas.setPictureSize(mSharedPreferences.getInt(CameraSettingManager.KEY_PICTURE_WIDTH, aParas.getPictureSize().width), mSharedPreferences.getInt(CameraSettingManager.KEY_PICTURE_HEIGHT, aParas.getPictureSize().height));
			aParas.setPreviewSize(mSharedPreferences.getInt(CameraSettingManager.KEY_PREVIEW_WIDTH, 720), mSharedPreferences.getInt(CameraSettingManager.KEY_PREVIEW_HEIGHT, 480));
			
			aParas.setColorEffect(mSharedPreferences.getString(CameraSettingManager.KEY_EFFECT, "none"));
			
			vSize = aParas.getPictureSize();
			
			Log.d(TAG, vSize.width + "," + vSize.height);
			vIsSuccess = true;
		}
		
		return vIsSuccess;
	}
	
	/**
	 * Both support lists come from mParameters, so they reflect whichever Parameters object was
	 * assigned last.
	 */
	public List<Size> getSupportPictureSize(){
		return mParameters.getSupportedPictureSizes();
	}
	
	public List<String> getSupportWhiteBalance(){
		return mParameters.getSupportedWhiteBalance();
	}
	
	public Parameters getmParameters() {
		return mParameters;
	}
	
	/**
	 * Commits one int under the caller's key, which getCurSupportMaxPic reads back.
	 */
	public void saveCurSupportMaxPic( String aKey, int aMaxPix ){
		Editor vEditor = mSharedPreferences.edit();
		
		vEditor.putInt( aKey, aMaxPix );
		vEditor.commit();
	}
	
	/**
	 * Always adopts aParas as mParameters. Factory values are captured only while KEY_IS_SAVED is
	 * absent from preferences, so they come from the first Parameters object seen across app runs.
	 */
	public void saveDefaultSettings( Camera.Parameters aParas ){
		Editor vEditor;
		Size vSize;
		mParameters = aParas;
		
		mIsDefaultSaved = mSharedPreferences.getBoolean(KEY_IS_SAVED, false);
		
		if (mIsDefaultSaved == false) {
			vEditor = mSharedPreferences.edit();
			
			// The zoom and JPEG quality getters are wrapped, so a thrown exception drops only that
			// one value, and getDefaultSettings then reads it as 0.
			try {
				vEditor.putInt(KEY_ZOOM_DEFAULT, aParas.getZoom());
			}catch ( Exception e ) {
				OtherHelp.debug( e.getMessage() );
			}
			
			vEditor.putString(KEY_SHARPNESS_DEFAULT, aParas.get(KEY_SHARPNESS));
			vEditor.putString(KEY_CONTRAST_DEFAULT, aParas.get(KEY_CONTRAST));
			vEditor.putString(KEY_WHITEBALANCE_DEFAULT, aParas.getWhiteBalance());
		
			try {
				vEditor.putInt(KEY_JPEG_QUALITY_DEFAULT, aParas.getJpegQuality());
			}catch ( Exception e ) {
				OtherHelp.debug( "getJpegQuality fail" );
			}
			
			try {
				vEditor.putInt(KEY_JPEG_THUMBNAIL_QUALITY_DEFAULT, aParas.getJpegThumbnailQuality());
			}catch ( Exception e ) {
				OtherHelp.debug( "getJpegThumbnailQuality fail" );
			}
			
			vEditor.putString(KEY_ISO_DEFAULT, aParas.get(KEY_ISO));
			vEditor.putString(KEY_SATURATION_DEFAULT, aParas.get(KEY_SATURATION));
			vEditor.putString(KEY_ANTIBANDING_DEFAULT, aParas.getAntibanding());
			vEditor.putString(KEY_FOCUS_MODE_DEFAULT, aParas.getFocusMode());
			vEditor.putInt(KEY_EXPOSURE_COMPENSATION_DEFAULT, aParas.getExposureCompensation());
			vEditor.putString(KEY_FLASH_MODE_DEFAULT, aParas.getFlashMode());
			
			vSize = aParas.getPictureSize();
			vEditor.putInt(KEY_PICTURE_WIDTH_DEFAULT, vSize.width);
			vEditor.putInt(KEY_PICTURE_HEIGHT_DEFAULT, vSize.height);
			vEditor.putString(KEY_EFFECT_DEFAULT, aParas.getColorEffect());
			
			// Stores the flag so the factory values are captured only once.
			vEditor.putBoolean( KEY_IS_SAVED, true );
			vEditor.commit();
		}
	}
	
	/**
	 * Writes the size under the same user keys that getPicWidth and getPicHeight prefer, then
	 * updates the held Parameters object. The setting-saved flag is left as it is.
	 */
	public void savePicSize( Camera.Size aSize ) {
		Editor vEditor = mSharedPreferences.edit();
		
		vEditor.putInt(KEY_PICTURE_WIDTH, aSize.width);
		vEditor.putInt(KEY_PICTURE_HEIGHT, aSize.height);

		Log.d( TAG, "width:" + aSize.width + "==height:" + aSize.height );
		vEditor.commit();
		mParameters.setPictureSize( aSize.width, aSize.height );
	}
	
	public void saveSetting( String aKey, String aStrVal ) {
		Editor vEditor = mSharedPreferences.edit();
		
		vEditor.putString( aKey, aStrVal );
		vEditor.commit();
	}
	
	public void saveSetting( String aKey, boolean aBValue ) {
		Editor vEditor = mSharedPreferences.edit();
		
		vEditor.putBoolean( aKey, aBValue );
		vEditor.commit();
	}
	
	/**
	 * Captures aParas under the user keys, preview size included, in a single commit; white
	 * balance and ISO are not written by this method.
	 */
	public void saveSettings( Camera.Parameters aParas ){
		Editor vEditor = mSharedPreferences.edit();
		Size vSize;
		vEditor.putInt(KEY_ZOOM, aParas.getZoom());
		vEditor.putString(KEY_SHARPNESS, aParas.get(KEY_SHARPNESS));
		vEditor.putString(KEY_CONTRAST, aParas.get(KEY_CONTRAST));
		
		try {
			vEditor.putInt(KEY_JPEG_QUALITY, aParas.getJpegQuality());
		} catch ( Exception e ) {
			OtherHelp.debug( "getJpegQuality fail" );
		}
		
		try {
			vEditor.putInt(KEY_JPEG_THUMBNAIL_QUALITY, aParas.getJpegThumbnailQuality());
		} catch ( Exception e ) {
			OtherHelp.debug( "getJpegThumbnailQuality fail" );
		}
		
		vEditor.putString(KEY_SATURATION, aParas.get(KEY_SATURATION));
		vEditor.putString(KEY_ANTIBANDING, aParas.getAntibanding());
		vEditor.putString(KEY_FOCUS_MODE, aParas.getFocusMode());
		vEditor.putInt(KEY_EXPOSURE_COMPENSATION, aParas.getExposureCompensation());
		vEditor.putString(KEY_FLASH_MODE, aParas.getFlashMode());
		
		vSize = aParas.getPictureSize();
		vEditor.putInt(KEY_PICTURE_WIDTH, vSize.width);
		vEditor.putInt(KEY_PICTURE_HEIGHT, vSize.height);
		
		vSize = aParas.getPreviewSize();
		
		vEditor.putInt(KEY_PREVIEW_WIDTH, vSize.width);
		vEditor.putInt(KEY_PREVIEW_HEIGHT, vSize.height);
		
		vEditor.putString(KEY_EFFECT, aParas.getColorEffect());
		
		// The first save records the flag in preferences and in mIsSettingSaved for this
		// instance.
		if (!mIsSettingSaved) {
			vEditor.putBoolean( KEY_IS_SETTING_SAVED, true );
			mIsSettingSaved = true;
		}
		vEditor.commit();
	}
	
	public void setmParameters(Camera.Parameters mParameters) {
		this.mParameters = mParameters;
	}
}
