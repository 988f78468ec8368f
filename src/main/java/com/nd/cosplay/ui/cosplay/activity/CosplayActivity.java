/*
 * Hosts the cosplay editing screen. onCreate reads the launch extras (type, sizetype, Gender,
 * itemId/themeId for type 2, ArtworkName for type 3, PushMsgType), installs the FragementCosplay
 * instance into layoutRoot and passes it type, size type and push source. A loading dialog appears
 * on each resume while showLoadingOnResume is set; startPendingDownload clears that flag and
 * starts the CosplayInitThread, and onDestroy dismisses the dialog and interrupts the thread. The
 * static saveTopicInfo stores a fetched category, topic and their link through the DAOs, copies
 * them into the given kind and theme models, and sorts the topic's files into the theme's JSON,
 * image, original and other slots.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.dao.CategoryDao;
import com.nd.cosplay.dao.CategoryTopicDao;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.dao.TopicFileDao;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.MultiGestureDetector;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.jsondata.Category;
import com.nd.cosplay.ui.cosplay.jsondata.CategoryTopic;
import com.nd.cosplay.ui.cosplay.jsondata.Topic;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.update.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CosplayActivity extends BaseActivity {
	private WaitDialog loadingDialog = null;
	/**
	 * Defaults to 1 and is replaced by the "sizetype" extra; it is forwarded to the fragment and
	 * exposed through getSizeType.
	 */
	private long sizeType = 1;
	int type = 1;
	long itemId = 0;
	long themeId = 0;
	ArtworkInfo artwork;
	String themePath,themeName;
	private int pushMsgType = 0;		//打开来源，取自PushMsgType

	@SuppressLint("HandlerLeak")
	Handler handler = new CosplayResultHandler(this);

	/**
	 * Creates the non-cancelable dialog lazily and reuses it afterwards, so calling this on every
	 * resume only updates the message and never stacks a second dialog.
	 */
	private void showLoading(String string) {
		if (loadingDialog == null) {
			loadingDialog = WaitDialog.create(this);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.setMessage(string);

		if(!loadingDialog.isShowing())
			loadingDialog.show();
	}
	/**
	 * Set by startDownloadThread and interrupted in onDestroy; it stays null until a pending
	 * download has been started.
	 */
	private Thread downloadThread = null;
	StringBuffer buffer = new StringBuffer();

	FileDownloader.DownloadListener thumbListener = new ThemeDownloadListener(this);
	FileDownloader.DownloadListener jsonListener = new PhotoDownloadListener(this);

	//根据下载地址生成本地COS文件路径
	String getCosFilePath(String url) {
		// The name is the MD5 of the URL, so the same URL always maps to the same local file. The
		// URL's extension plus an "x" suffix follows it, e.g. a URL ending in .png gives
		// "<md5>.pngx" under Pictures/COSFiles.
		String fileName = HashUtils.md5(url);
		return AppConfig2.rootDir + File.separator + "Pictures" + File.separator + "COSFiles" + File.separator + fileName
				+ FileUtils.getFileExtension(url) + "x";
	}

	@Override
	public void goBack() {
		// Back handling has three outcomes. If the fragment blocks back, the action bar cancel
		// runs and the activity stays. In the local module with local works checked, back is
		// swallowed. Otherwise the fragment is closed and the activity finishes.
		if(FragementCosplay.getInstanceOrNull() != null){
			if(FragementCosplay.getInstanceOrNull().isBackBlocked()){
				FragementCosplay.getInstanceOrNull().actionBarView.onCancelClick();
				return;
			}else if(FragementCosplay.getInstanceOrNull().shareHelper.isLocalModule() && FragementCosplay.getInstanceOrNull().isLocalWorksChecked()){
				return;
			}else{
				FragementCosplay.getInstanceOrNull().actionBarView.closeFragment();
			}
		}
		finish();
		super.goBack();
	}

	private String getLoadingText() {
		return getString(R.string.cos_cosplay_loading);
	}

	private void startDownloadThread() {
        // Only one thread is created per pending download; startPendingDownload guards this
        // through showLoadingOnResume.
        downloadThread = new CosplayInitThread(this);
        downloadThread.setPriority(Thread.MAX_PRIORITY);
        downloadThread.start();
	}

	private void stopDownloadThread() {
        if (downloadThread != null) {
        	downloadThread.interrupt();
        }
	}

	public int getType(){
		return type;
	}
	public long getSizeType(){
		return sizeType;
	}
	boolean ready = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras leave the defaults: type 1, sizeType 1, gender -1, ids 0 and pushMsgType
		// 0.
		if (getIntent() != null && getIntent().getExtras() != null) {
			type = getIntent().getExtras().getInt("type", 1);
			sizeType = getIntent().getExtras().getLong("sizetype", 1);

			gender = getIntent().getExtras().getInt("Gender", -1);
			// Type 2 carries item and theme ids and type 3 carries a serialized artwork. Type 4
			// and any other value read nothing more.
			if (type == 2) {
				itemId = getIntent().getExtras().getLong("itemId", 0);
				themeId = getIntent().getExtras().getLong("themeId", 0);
			} else if (type == 4) {
			} else if (type == 3) {
				artwork = (ArtworkInfo) getIntent().getExtras().getSerializable("ArtworkName");
			}
			// Checked with hasExtra so pushMsgType keeps 0 when the extra is absent, instead of
			// taking getInt's default.
			if (getIntent().hasExtra("PushMsgType")) {
				pushMsgType = getIntent().getExtras().getInt("PushMsgType");
			}
		}
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_cosplay);

		FragementCosplay fragment = FragementCosplay.getInstance();
		getSupportFragmentManager().beginTransaction().replace(R.id.layoutRoot, fragment).commit();

		// Makes the first onResume show the loading dialog; the flag stays true until
		// startPendingDownload consumes it.
		showLoadingOnResume = true;
		fragment.setType(type);
		fragment.setSizeType(sizeType);
		fragment.setPushMsgType(pushMsgType);
		Log.d("CosplayActivity", "onCreate");
	}
	private boolean showLoadingOnResume = false;
	@Override
	protected void onResume() {
		super.onResume();

		if (showLoadingOnResume) {
			showLoading(getLoadingText());
		}
	}

	/**
	 * Runs the download at most once per flag set. A second call finds showLoadingOnResume false
	 * and does nothing.
	 */
	public void startPendingDownload() {
		if (showLoadingOnResume) {
			startDownloadThread();
			showLoadingOnResume = false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The activity's own dispatch runs first and its result is what gets returned. The
		// fragment's gesture detector only observes the event when it exists and is enabled.
		boolean handled = super.dispatchTouchEvent(event);
			MultiGestureDetector gestureHelper = FragementCosplay.getInstance().getCustomGesturesHandler();
            if(gestureHelper != null && gestureHelper.isEnabled()){
            	gestureHelper.dispatchTouchEvent(event);
            }
        return handled;
	}

	final boolean isNetworkConnected() {
        return SystemStateUtils.isNetworkAvailable(CosplayActivity.this);
    }

	/**
	 * Nulls the field after dismissing, so a later showLoading builds a fresh dialog.
	 */
	final void hideLoading() {
        if(loadingDialog != null)
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideLoading();
		// Interrupting only signals the thread; it stops only if its code checks for interruption.
		stopDownloadThread();
		Log.d("CosplayActivity", "onDestroy");
	}

	/**
	 * Nothing is written to outState and super is not called, so no instance state is saved here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see it. The fields read in onCreate
		// are not re-read here.
		setIntent(intent);
		Log.d("CosplayActivity", "onNewIntent");
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initLayout() {

	}

	JsonResponseCallback httpCallback = new TopicInfoCallback(this);

	int gender = -1;

	/**
	 * Builds one FileBaseBean per topic file, flagged 1 if it already exists under dataDir and 0
	 * otherwise, then places it on the theme according to its type.
	 */
	private static void saveThemeFiles(Model_BGTheme theme, List<TopicFile> topicFiles) {
		TopicDao.setThemeThumb(theme);
		
		for ( TopicFile topicFile : topicFiles) {
			
			FileBaseBean dlgFile = new FileBaseBean();
			dlgFile.setFileID(topicFile.getID());


            // Image paths get the same "x" suffix used for downloaded COS files, so the existence
            // check looks for the suffixed file.
            String filePath = FileUtils.appendSuffixIfImage(topicFile.getFilePath(), "x");
            dlgFile.setFilePath(filePath);

			dlgFile.setFileUrl(topicFile.getFileUrl());

			File myFilePath = new File(AppConfig2.dataDir + filePath);
			if(myFilePath.exists()){
				dlgFile.setFlag(1);
			}else{
				dlgFile.setFlag(0);
			}

			// The type is looked up from the unsuffixed path and the theme code. Types 1, 2, 4 and
			// 5 are placed; any other value leaves the bean unassigned.
			int fileType = TopicDao.getTopicFileType(topicFile.getFilePath(), theme.getCode());
			
			switch (fileType) {
				case 1 : { // JSON
					theme.setJsonFile(dlgFile);
					break;
				}
				case 2 : { // 图片
					// Only one file becomes the main image, ranked .jpg over .jpeg over .png. A
					// stored .jpg is kept and the newcomer goes to the other files. A
					// better-ranked newcomer pushes the old image into the other files, e.g.
					// stored x.pngx and new y.jpg make y the image.
					if (null != theme.getImageFile()) {
                        // The stored path carries the "x" suffix, so it is stripped before
                        // comparing extensions; the new file's raw path has none.
                        String rawImgKeyExts = FileUtils.removeSuffix(FileUtils.getFileExtension(theme.getImageFile().getFilePath()), "x");
                        String rawNewImgKeyExts = FileUtils.getFileExtension(topicFile.getFilePath());
                        if (rawImgKeyExts.equalsIgnoreCase(".jpg")) {
                            theme.addOtherFile(dlgFile);
                        } else {
                            if ((rawNewImgKeyExts.equalsIgnoreCase(".jpg") && rawImgKeyExts.equalsIgnoreCase(".jpeg"))
                                    || (rawNewImgKeyExts.equalsIgnoreCase(".jpg") && rawImgKeyExts.equalsIgnoreCase(".png"))
                                    || (rawNewImgKeyExts.equalsIgnoreCase(".jpeg") && rawImgKeyExts.equalsIgnoreCase(".png"))) {
                                theme.addOtherFile(theme.getImageFile());
                                theme.setImageFile(dlgFile);
                            }
                        }
					} else {
						theme.setImageFile(dlgFile);
					}

					break;
				}
				case 4 : { // 原图
					theme.setOriginalFile(dlgFile);
					break;
				}
				case 5 : { // 其他文件
					theme.addOtherFile(dlgFile);
				}
			}

		}
	}

	/**
	 * Returns false without touching the DAOs or the models when topicInfo, its topic or its
	 * category is null. Otherwise each record is written as a one-element list with the true flag,
	 * and the kind and theme are filled in. Both kind names take the category's single name.
	 */
	public static boolean saveTopicInfo(TopicInfo topicInfo, Model_Kind kind, Model_BGTheme theme) {

		if (null == topicInfo) {
			return false;
		}
		Topic topic = topicInfo.getTopic();
		Category category = topicInfo.getCategory();
		
		if (topic == null || category == null) {
			return false;
		}
		List<Category> categories = new ArrayList<Category>();
		categories.add(category);
		CategoryDao.updateCategorys(categories, true);
		
		List<Topic> topics = new ArrayList<Topic>();
		topics.add(topic);
		TopicDao.updateTopics(topics, category.getID(), true);
		
		List<CategoryTopic> cateTopics = new ArrayList<CategoryTopic>();
		CategoryTopic dlgCateTopic = new CategoryTopic();
		dlgCateTopic.setCategoryID(category.getID());
		dlgCateTopic.setTopicID(topic.getID());
		cateTopics.add(dlgCateTopic);
		CategoryTopicDao.updateCategoryTopics(cateTopics, true);
		
		kind.setID(category.getID());
		kind.setCode(category.getCode());
		kind.setName_cn(category.getName());
		kind.setName_en(category.getName());
		kind.setParentId(category.getParentId());

		theme.setID(topic.getID());
		theme.setCode(topic.getCode());
		theme.setIconSrc(topic.getIconSrc());
		theme.setKindId(category.getID());
		
		// The theme's ID must already be set from the topic before updateTopicFiles uses it.
		saveThemeFiles(theme, topicInfo.getTopicFiles());

		TopicFileDao.updateTopicFiles(topicInfo.getTopicFiles(), theme.getID());

		return true;
	}

	@Override
	protected void onReady() {
	}
}
