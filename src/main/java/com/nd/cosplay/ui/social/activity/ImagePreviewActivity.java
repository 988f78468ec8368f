package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.FileDownloadRequest;
import com.nd.cosplay.https.RequestQueues;
import com.viewpagerindicator.IconPageIndicator;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewActivity extends Activity implements View.OnClickListener{
    private ViewPager viewPager;
    private IconPageIndicator pageIndicator;
    private ImagePreviewPagerAdapter pagerAdapter;
    ArrayList<String> picUrls;
    /**
     * Position of the picture that saveCurrentPicture acts on; starts from the launch extra.
     */
    int index = 0;

    private ImageButton backButton;
    private ImageButton saveButton;
    private boolean showSaveButton = false;

    private void saveCurrentPicture()
    {
        // A missing list or an out-of-range index does nothing.
        if (picUrls != null && index > -1 && index < picUrls.size()) {
            String sourcePath = picUrls.get(index);
            String fileName = FileUtils.getFileName(sourcePath);   // 得到文件名字
            // For example, a file name of a.jpg becomes storagePath/Pictures/COSFiles/COS_a.jpg.
            String savePath = AppConfig2.storagePath + File.separator +
                    "Pictures" +
                    File.separator + "COSFiles" +
                    File.separator + "COS_" + fileName;

            // 如果文件已经存在
            if (FileUtils.fileExists(savePath)) {
                // An existing file counts as already saved: the toast shows, and nothing is
                // fetched or copied.
                ToastUtils.show(this," " + getResources().getString(R.string.photo_saved));
                return;
            }

            // 判断是网络图片还是本地图片
            if (sourcePath.startsWith("http://")) {
                // Both listeners receive this activity, and the response listener also gets
                // savePath.
                FileDownloadRequest request = new FileDownloadRequest(sourcePath,savePath,
                        new ImageSaveResponseListener(this, savePath),new ImageSaveErrorListener(this));
                RequestQueues.addTopicRequest(request);
            } else {
                // A local copy reports success or failure at once, and only a successful copy is
                // scanned.
                if (FileUtils.copyFile(sourcePath,savePath)) {
                    String message = " " + getResources().getString(R.string.photo_saved);
                    scanMediaFile(this, savePath);
                    ToastUtils.show(this,message);
                }else {
                    String message = " " + getResources().getString(R.string.photo_save_failure);
                    ToastUtils.show(this,message);
                }
            }
        }
    }

    // 扫描媒体文件
    final void scanMediaFile(Context context, String destPath) {
        // The broadcast asks the media scanner to index the new file so it shows up in gallery
        // apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(destPath));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    static public void launch(Context context, ArrayList<String> data, int index, boolean showSaveButton) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("PIC_LISTS", data);
        // Stored as a boxed Integer; onCreate reads it back with getInt.
        bundle.putSerializable("INDEX", index);
        bundle.putBoolean("SHOW_SAVE_BTN",showSaveButton);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    private ViewPager.OnPageChangeListener pageListener = new PicturePageChangeListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.view_back:
                finish();
                break;

            case R.id.view_save:
                saveCurrentPicture();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        // 初始化
        Bundle data = getIntent().getExtras();
        picUrls = data.getStringArrayList("PIC_LISTS");
        index = data.getInt("INDEX");
        // The save button stays hidden when the extra is missing.
        showSaveButton = data.getBoolean("SHOW_SAVE_BTN",false);

        // 添加自定义ActionBar
        final View customNav = getLayoutInflater().inflate(R.layout.actionbar_custom_preview, null);

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        getActionBar().setCustomView(customNav, lp);
        getActionBar().setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
        getActionBar().setDisplayShowCustomEnabled( true );

        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.view_back);
        backButton.setOnClickListener(this);

        saveButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.view_save);
        saveButton.setOnClickListener(this);

        if (showSaveButton) {
            saveButton.setVisibility(View.VISIBLE);
        }else {
            saveButton.setVisibility(View.GONE);
        }

        // 控件设置
        viewPager      = (ViewPager)findViewById(R.id.view_pager);
        pageIndicator  = (IconPageIndicator)findViewById(R.id.page_indicator);
        // A single picture needs no page indicator.
        if(picUrls.size() == 1)
            pageIndicator.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(pageListener);
        pagerAdapter = new ImagePreviewPagerAdapter(this,this);

        // The adapter is set before the indicator is bound, because the indicator takes its pages
        // from the pager's adapter.
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        // Moves the pager and indicator to the launch index.
        pageIndicator.setCurrentItem(index);
        pageIndicator.notifyDataSetChanged();
    }
}
