/*
 * Album picker screen. It lists image folders, opens one folder's images in ImageGridActivity, and
 * takes photos back from that grid, the in-app CameraActivity, the system camera or
 * ImageCropActivity. onActivityResult decides what to do with a returned path from the shared
 * pendingCrop flag, the "Model" extra, the "capturepicture" extra and whether a FragementCosplay
 * instance exists. The path is either cropped first, returned at once through returnResult (code
 * 1104, extra "cosplayphotofile"), or handed to detectFace, which runs asynchronously and reports
 * to faceListener. selectedPath is saved across restarts because a system-camera result brings no
 * path of its own. The static scanAlbums starts an AlbumLoader scan behind a wait dialog.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.camera.util.FaceDetectUtil;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.ImageAlbum;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.AbsImgListViewBaseActivity;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

@ContentView(R.layout.activity_folder_grid2)
public class ImageFolderGridActivity extends AbsImgListViewBaseActivity implements View.OnClickListener {

    /**
     * Static flag read here and cleared by ImageCropActivity.onCropResult and by this class's
     * finish. While it is true, the next 1104 result is sent to the crop screen before anything
     * else.
     */
    public static Boolean pendingCrop = false;
    DisplayImageOptions displayOptions;
    private TextView titleView;
    private LinearLayout takePhotoLayout;
    /**
     * showTake comes from the "showtake" extra; it toggles the take-photo row and is passed on to
     * the grid as "photo". captured is true for a photo from the system camera and false for a
     * 1104 result, and runFaceDetect uses it to pick the mode.
     */
    private boolean showTake, captured;
    private String selectedPath;
    String[] names;
    String[] files;
    int selectedIndex;
    /**
     * Holds the "STATE" extra after onCreate, which is null when the extra is missing, hence the
     * null check in openImageGrid.
     */
    private String stateMode = "";
    private String model = "";

    private static Handler progressHandler;

    /**
     * Always ends with a new handler bound to the given context: the first check drops any old
     * handler, so the second always builds one.
     */
    public static void initHandler(Context context) {
        if (progressHandler != null)
            progressHandler = null;
        if (progressHandler == null)
            progressHandler = new OpenFolderGridHandler(context);
    }
    public static void scanAlbums(Context context, AlbumLoader loader) {
        initHandler(context);

        String msg = context.getString(R.string.scanning_media);
        // The context must be an Activity, because it is cast for both the dialog and the loader.
        WaitDialog dialog = WaitDialog.create((Activity)context);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.show();

        ArrayList<String> scanFilePaths = new ArrayList<String>();
        scanFilePaths.add(AppConfig2.rootPath + "/NDCosplay/COSMEDIA");
        scanFilePaths.add(AppConfig2.rootPath + "/NDCosplay/COSPLAYMEDIA");
        ArrayList<String> ignorePaths = new ArrayList<String>();
        // Images under the app's private FACEMEDIA folder are left out of the scan.
        ignorePaths.add(context.getFilesDir().getPath() + "/FACEMEDIA");
        loader.startScan((Activity)context,progressHandler,dialog,scanFilePaths,ignorePaths);
    }

    void openImageGrid(int catalog) {
        int positioncatalog = 0;
        Iterator<ImageAlbum> iterator = AlbumLoader.folders.iterator();
        ArrayList<String> files = new ArrayList<String>();
        while (iterator.hasNext()) {
            ImageAlbum element = iterator.next();
            if (positioncatalog != catalog) {
                positioncatalog = positioncatalog + 1;
                continue;
            }

            for(int i = 0; i<element.images.size();i++){
                String file= "file://"+ element.images.get(i);
                files.add(file);
            }
            break;
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra("files", files);
        intent.putExtra("photo", showTake);
        if (stateMode != null && stateMode.equals("SELECT_PIC")) {
            intent.putExtra("STATE", "SELECT_PIC");
        }
        intent.setClass(ImageFolderGridActivity.this, ImageGridActivity.class);
        // Request code 0; the grid replies with result 1104 holding the picked path, or passes on
        // a camera result the same way.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.activity_slide_open_enter,
                R.anim.activity_open_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {


        ImageLoaderHelper.clearMemoryCache2();
        Log.d("ImageFolderGridActivity", "SyncLoadImageUtil.clearCache()<--onActivityResult()");

        // superCalled ends up false only in the branches that hand the photo to detectFace.
        boolean superCalled = true;
        // 1104 is the code that returnResult, ImageGridActivity and ImageCropActivity use; data
        // must be non-null here.
        if(resultCode == 1104){
            Boolean isPortrait = data.getBooleanExtra("capturepicture", false);
            String photoPathname = data.getStringExtra("cosplayphotofile");
            // The checks run in order: a pending crop wins, then select mode or a portrait capture
            // returns the path at once. With no FragementCosplay instance nothing further happens
            // and the screen stays open.
            if (pendingCrop) {

                // startCrop does not use the 300 by 300 values; the last argument, 3, becomes the
                // request code. The crop screen answers with 1104, which comes back here after
                // pendingCrop is cleared, so the photo is not cropped twice.
                startCrop(photoPathname, 300, 300, 3);
                superCalled = true;
            }
            else if (model.equals("SelectMode") || isPortrait) {
                returnResult(photoPathname);
                superCalled = true;
            }
            else if (FragementCosplay.getInstanceOrNull() == null) {
                superCalled = true;
            }
            else {
                captured = false;
                detectFace(photoPathname);
                superCalled = false;
            }
        }

        // Result code 3 carries its path in "cropPathName", which is returned as is.
        if (resultCode == 3) {
            String cropPathname = data.getStringExtra("cropPathName");
            returnResult(cropPathname);
        }
        // RESULT_OK carries no usable path, so the path set in takePhoto before launching the
        // camera is used.
        if (resultCode == RESULT_OK) {
            String photoPathname = applyScrollListener();

            if (model.equals("SelectMode")) {
                returnResult(photoPathname);
                superCalled = true;
            }
            else if (FragementCosplay.getInstanceOrNull() == null) {
                superCalled = true;
                // With no FragementCosplay instance the caller gets an empty path.
                returnResult("");

            }
            else {
                captured = true;
                detectFace(photoPathname);
                superCalled = false;
            }

        }

        if (superCalled)
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing without a FragementCosplay instance. When ret is false, or the fragment is in
     * background mode, the path is returned as is; otherwise the face-detect screen is shown.
     */
    void onFaceSelected(boolean ret, String pathname) {
        if (FragementCosplay.getInstanceOrNull() != null){
            if (!ret)
                returnResult(pathname);
            else{
                if (!FragementCosplay.getInstanceOrNull().isBgModule())
                    runFaceDetect(pathname);
                else
                    returnResult(pathname);
            }
        }
    }

    private void onClickBackBtn(){

        ImageLoaderHelper.clearMemoryCache2();
        Log.d("ImageFolderGridActivity", "SyncLoadImageUtil.clearCache()<--btn_topback()");

        finish();
        overridePendingTransition(R.anim.activity_close_enter,
                R.anim.activity_slide_close_exit);
    }

    private void openCamera(View v){
        // FragementCosplay.getInstance() is called with no null check here, so this requires an
        // existing fragment.
        if(FragementCosplay.getInstance().pageController != null){
            FragementCosplay.getInstance().pageController.hideMenu();
        }
        if(FragementCosplay.getInstance().pageController != null){
            FragementCosplay.getInstance().pageController.hideTips();
        }
        Intent intent = new Intent();
        intent.putExtra("photo", false);
        if(FragementCosplay.getInstance().getThemeController() != null){
            intent.putExtra("artWork", FragementCosplay.getInstance().getThemeController().getThumbnailBytes(FragementCosplay.getInstance().currentIndex));
        }
        intent.setClass(ImageFolderGridActivity.this, CameraActivity.class);
        // Request code 1102 starts the in-app camera; its result comes back through the
        // result-code branches in onActivityResult.
        startActivityForResult(intent, 1102);
        overridePendingTransition(R.anim.activity_slide_open_enter,
                R.anim.activity_open_exit);
    }

    private void initActionBar(){
        getActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        View v = inflater.inflate(R.layout.title, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        getActionBar().setCustomView(v, layout);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        ImageButton btntitlLeft = (ImageButton) getActionBar().getCustomView()
                .findViewById(R.id.btn_topback);
        btntitlLeft.setOnClickListener(this);
        titleView = (TextView) getActionBar().getCustomView().findViewById(
                R.id.tv_title);
        titleView.setText(R.string.folder_grid);
    }

    /**
     * runFaceDetect uses faceHint when it is set and falls back to defaultHint when it is empty;
     * detectFace sets currentFacePath.
     */
    String faceHint = "";
    String currentFacePath = "";
    private String defaultHint = "照片无法识别";
    String[] hints = new String[]{
            "无法识别到人脸,请选择有人脸的照片",
            "侧头了,请选择平视摄像头的照片",
            "抬头了,请选择平视摄像头的照片",
            "低头了,请选择平视摄像头的照片",
            "头抬太高了,请选择平视摄像头的照片",
            "头低太多了,请选择平视摄像头的照片",
            "请选择刘海没有遮住眉毛的照片",
            "周围环境太暗,请选择光线充足的照片",
            "选择稍微抬头的照片,效果会更好",
            "选择稍微低头的照片,效果会更好",
            "识别到多个人脸,将使用镜头最近的人脸",
            "角度比较合适了",
    };
    private FaceDetectUtil.OnFaceDetectedListener faceListener = new FaceDetectedListener(this);
    /**
     * Mode stays 0 for any hint other than the first entry of hints, including defaultHint.
     */
    private void runFaceDetect(String pathname){
        int mode = 0;
        String hint = faceHint.equals("") ? defaultHint : faceHint;
        // the mode tells whether the photo was picked (2) or just taken (1)
        if(hint.equals(hints[0]) && !captured)
            mode = 2;
        else if (hint.equals(hints[0]) && captured)
            mode = 1;

        // The callback is bound to this pathname, so the face screen's follow-up acts on the same
        // file.
        CameraShowFaceDetectActivity.start(
                this, mode, pathname, hint, 1, new FilePathActionCallback(this, pathname));
    }
    private void initGrid() {
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_load_default).showImageForEmptyUri(R.drawable.img_error_default)
                .showImageOnFail(R.drawable.img_load_failed).cacheInMemory(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        listView = (GridView) findViewById(R.id.gv_folder);
        ((GridView) listView).setAdapter(new FolderGridAdapter(this));
        listView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path, so a system-camera result that arrives after the
        // activity is recreated can still be returned.
        if(savedInstanceState != null){
            selectedPath = savedInstanceState.getString("selectedPath");
        }
        ViewUtils.inject(this);

        ImageLoaderHelper.clearMemoryCache2();
        Log.d("ImageFolderGridActivity", "SyncLoadImageUtil.clearCache()<--onCreate()");

        stateMode = "";
        takePhotoLayout = (LinearLayout) findViewById(R.id.rl_choosephoto_takephoto);
        Intent intent = getIntent();
        stateMode = intent.getStringExtra("STATE");
        model = "";
        if (intent.getStringExtra("Model") != null) {
            model = intent.getStringExtra("Model");
        }

        initActionBar();
        ArrayList<String> dirs = intent.getStringArrayListExtra("names");
        // The "names" and "files" extras are required; without them toArray fails on null.
        names = dirs.toArray(new String[dirs.size()]);
        showTake = intent.getBooleanExtra("showtake", false);
        ArrayList<String> file = intent.getStringArrayListExtra("files");
        files = file.toArray(new String[file.size()]);

        if (showTake) {
            takePhotoLayout.setVisibility(View.VISIBLE);
        } else {

            takePhotoLayout.setVisibility(View.GONE);
        }
        initGrid();

    }
    Bitmap faceBitmap ;
    /**
     * Returns true when no detection was started, either because there is no fragment or the file
     * is missing. Returns false once the asynchronous task has been launched.
     */
    private boolean detectFace(String pathname){
        selectedIndex = -1;
        currentFacePath = "";
        FragementCosplay frag = FragementCosplay.getInstance();

        if (frag == null)
            return true;

        if(pathname == null || !new File(pathname).exists()){
            ToastUtils.showToast(this, R.string.capture_pic_failed);
            return true;
        }
        if(pathname != null && !pathname.equals("")){
            currentFacePath = pathname;
            int rotation = ImageUtil.readExifRotation(pathname);
            // Recycles the previous face bitmap before decoding a scaled copy of the new file.
            if(faceBitmap != null)
                ImageUtil.recycleBitmap(faceBitmap);
            faceBitmap = ImageUtil.decodeFileScaled(pathname, true);

            Matrix matrix = new Matrix();
            // Rotates by the EXIF angle so detection sees the image upright; a rotation of 90
            // produces a copy with width and height swapped.
            matrix.setRotate(rotation);
            int layerIndex = frag.currentIndex;
            Model_BGTheme bgTheme = frag.currentTheme;
            // Reads the current layer's angles; the first three entries are passed to the detect
            // task.
            float[] angles = CosplayDataManager.getInstance().readLayerAngles(layerIndex, bgTheme);
            WaitDialog.showMessage(
                    this, getResources().getString(R.string.face_detecting));
            FaceDetectUtil.BitmapDetectTask task = new FaceDetectUtil.BitmapDetectTask(
                    Bitmap.createBitmap(faceBitmap, 0, 0,
                            faceBitmap.getWidth(), faceBitmap.getHeight(), matrix, true),
                    600,
                    angles[0],
                    angles[1],
                    angles[2],
                    faceListener);
            task.execute();
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageLoaderHelper.clearMemoryCache2();
            Log.d("ImageFolderGridActivity", "SyncLoadImageUtil.clearCache()<--KEYCODE_BACK");
        }
        return super.onKeyDown(keyCode, event);
    }

    private void takePhoto(){
        Intent intent = new Intent();
        // The system camera writes to a new file named by a random UUID plus ".jpg" in the
        // COSMEDIA folder.
        String fileName_head = UUID.randomUUID() + "";
        String fileName = fileName_head + ".jpg";
        String mSavepath = AppConfig2.rootPath + "/NDCosplay/COSMEDIA";
        String mFilePath = mSavepath + "/" + fileName;
        File mFile = new File(mFilePath);
        // The path is stored before launch because the RESULT_OK branch reads it back.
        setSelectedPath(mFilePath);
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(mFile));
        // Request code 1106 starts the system camera.
        startActivityForResult(intent, 1106);
    }

    @Override
    public void onClick(View v) {
        // Each view id is checked on its own; the ids are distinct, so at most one action runs.
        if(v == null)
            return;
        if (v.getId() == R.id.btn_topback) {
            onClickBackBtn();
        }
        if(v.getId() == R.id.iv_camera){
            openCamera(v);

        }
        if(v.getId() == R.id.btn_folder_grid_take_photo){
            takePhoto();
        }

    }

    /**
     * Returns the path last set by setSelectedPath or restored from saved state, which may be
     * null.
     */
    public String applyScrollListener() {
        return selectedPath;
    }

    public void setSelectedPath(String pathName){
        selectedPath = pathName;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path so a camera result can still be returned after a restore.
        outState.putString("selectedPath", selectedPath);
    }

    /**
     * Always answers with 1104 and "cosplayphotofile"; the finish call also clears pendingCrop.
     */
    final void returnResult(String pathname) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("cosplayphotofile", pathname);
        setResult(1104, returnIntent);
        finish();
    }

    public void startCrop(String key, int x, int y, int result) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PATH_NAME_KEY", key);
        intent.putExtras(bundle);
        startActivityForResult(intent, result);
    }

    @Override
    public void finish(){
        // Clears the shared flag on every finish, so a pending crop does not carry over to the
        // next time this screen is used.
        ImageFolderGridActivity.pendingCrop = false;
        super.finish();
    }

}
