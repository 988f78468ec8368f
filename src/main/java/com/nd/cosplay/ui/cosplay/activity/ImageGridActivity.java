package com.nd.cosplay.ui.cosplay.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.common.AbsImgListViewBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

@ContentView(R.layout.activity_image_grid)
public class ImageGridActivity extends AbsImgListViewBaseActivity implements View.OnClickListener {

    DisplayImageOptions displayOptions;
    private TextView titleView;
    private boolean photoEnabled = false;
    String[] files;
    /**
     * One flag per entry in files, all false at creation; onImageSelected returns an empty path
     * for an entry whose flag is false.
     */
    boolean [] selected;
    private String selectedPath ;
    private String state = "";
    /**
     * Sends the tapped grid position to onImageSelected.
     */
    class OnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            onImageSelected(position);
        }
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
        titleView.setText(R.string.grid_name);
    }

    void onImageSelected(int index){
        ImageLoaderHelper.clearMemoryCache2();
        Log.d("ImageGridActivity", "SyncLoadImageUtil.clearCache()<--afterSelectedImage");
        Intent returnIntent = new Intent();
        // index must be a valid position in files.
        String tmp = files[index];
        // strip the "file://" prefix
        String pathName = new String(tmp).substring(7);
        if(!selected[index])
            pathName = "";
        returnIntent.putExtra("cosplayphotofile", pathName);
        setResult(1104, returnIntent);
        overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_right_out);
        finish();
    }

    private void openCamera(View v){
        // Only the fragment itself is null-checked; pageController and getThemeController() must
        // be non-null when it exists.
        if(FragementCosplay.getInstance() != null){
            FragementCosplay.getInstance().pageController.hideMenu();
            FragementCosplay.getInstance().pageController.hideTips();
        }
        Intent intent = new Intent();
        intent.putExtra("photo", false);
        if(FragementCosplay.getInstance() != null){
            intent.putExtra("artWork", FragementCosplay.getInstance().getThemeController().getThumbnailBytes(FragementCosplay.getInstance().currentIndex));
        }
        intent.setClass(ImageGridActivity.this, CameraActivity.class);
        startActivityForResult(intent, 1102);
        overridePendingTransition(R.anim.activity_slide_open_enter,
                R.anim.activity_open_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        ImageLoaderHelper.clearMemoryCache2();
        // 1104 and RESULT_OK are different codes, so at most one branch runs, and the superclass
        // is always called afterwards.
        if(resultCode == 1104){
            String photoPathname = data.getStringExtra("cosplayphotofile");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("cosplayphotofile", photoPathname);
            setResult(1104, returnIntent);
            finish();
        }
        // The system camera's data is not read; the path comes from selectedPath, set in
        // takePhoto.
        if(resultCode == RESULT_OK){
            String photoPathname = applyScrollListener();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("cosplayphotofile", photoPathname);
            setResult(1104, returnIntent);
            finish();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_topback) {
            ImageLoaderHelper.clearMemoryCache2();
            Log.d("ImageGridActivity", "SyncLoadImageUtil.clearCache()<--btn_topback");
            finish();
            overridePendingTransition(R.anim.activity_close_enter,
                    R.anim.activity_slide_close_exit);
        }
        if(v.getId() == R.id.btn_grid_take_photo){
            openCamera(v);
        }
        if(v.getId() == R.id.btn_grid_get_photo){
            takePhoto();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path so a capture that completes after recreation still
        // returns its file.
        if(savedInstanceState != null){
            selectedPath = savedInstanceState.getString("selectedPath");
        }

        ImageLoaderHelper.clearMemoryCache2();
        Log.d("ImageGridActivity", "SyncLoadImageUtil.clearCache()<--onCreate");

        ViewUtils.inject(this);
        Intent intent = getIntent();
        state = intent.getStringExtra("STATE");
        ArrayList<String> file = intent.getStringArrayListExtra("files");
        // The "files" extra is required, and selected gets the same length as files.
        int count = file.size();
        files = file.toArray(new String[count]);
        selected = new boolean[count];
        photoEnabled = intent.getBooleanExtra("photo", false);
        // The take-photo row stays visible only when the caller passes "photo" as true.
        if(!photoEnabled){
            ((LinearLayout) findViewById(R.id.rl_choosephoto_takephoto)).setVisibility(View.GONE);
        }

        initActionBar();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_load_default)
                .showImageForEmptyUri(R.drawable.img_error_default)
                .showImageOnFail(R.drawable.img_load_failed).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        listView = (GridView) findViewById(R.id.gv_image);
        ((GridView) listView).setAdapter(new ImageGridAdapter(this));
        listView.setOnItemClickListener(new OnItemClick());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageLoaderHelper.clearMemoryCache2();
            Log.d("ImageGridActivity", "SyncLoadImageUtil.clearCache()<--KEYCODE_BACK");
        }
        return super.onKeyDown(keyCode, event);
    }

    private void takePhoto(){
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileName_head = UUID.randomUUID() + "";
        String fileName = fileName_head + ".jpg";
        String mSavepath = AppConfig2.rootPath + "/NDCosplay/COSMEDIA";
        String mFilePath = mSavepath + "/" + fileName;

        File mFile = new File(mFilePath);
        setSelectedPath(mFilePath);
        // Asks the camera for orientation 0 and writes the image to the UUID-named file in
        // COSMEDIA.
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        startActivityForResult(intent, 1106);
    }

    /**
     * Returns selectedPath, which is null if no capture was started and nothing was restored.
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

}
