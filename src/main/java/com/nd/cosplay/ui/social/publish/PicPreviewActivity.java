package com.nd.cosplay.ui.social.publish;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.ArrayList;

public class PicPreviewActivity extends Activity {

    ViewPager viewPager;
    PicPreviewPagerAdapter pagerAdapter;
    ArrayList<View> pageViews = null;
    int pendingPage;
    public  ArrayList<PictureItem> cosWorkItems = new ArrayList<PictureItem>();
    public  ArrayList<String> localWorkPaths = new ArrayList<String>();
    public  ArrayList<PictureItem>   selectedPictures = new ArrayList<PictureItem>();
    ArrayList<String>   selectedArtworkPaths = new ArrayList<String>();
    /**
     * 0 means pages come from picture items, 1 from path strings; when both extras are present,
     * the later check wins and only the path strings are shown.
     */
    int sourceType = 0;
    /**
     * Start page from the "ID" extra, default 0; the indicator reads this field rather than the
     * pager's current item.
     */
    int initialPosition = 0;

    private OnPageChangeListener pageChangeListener = new PicPreviewOnPageChangeListener(this);

    private TextView pageIndicator;

    /**
     * For example, initialPosition 2 with 5 pages shows "3/5"; the null check skips the call when
     * no indicator view has been found.
     */
    final void updatePageIndicator() {
        if (pageIndicator != null) {
            pageIndicator.setText((initialPosition + 1) + "/" + pageViews.size());
        }
    }

    private void addPageView(String path) {
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        ImageView iv = new ImageView(this);
        iv.setBackgroundColor(Color.BLACK);
        if (path.startsWith("http://")) {
            ImageLoaderHelper.displayImage3(path, iv, R.drawable.no_image2);
        } else {
            // Decodes scaled down to about the screen size on the main thread, one bitmap per
            // page, all held for the activity's lifetime.
            iv.setImageBitmap(decodeSampled(path));
        }
        iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageViews.add(iv);
    }

    /**
     * The first decode reads only the bounds, then the sample doubles while halving again would
     * still leave either side at least the screen size, so the result stays at or above screen
     * size.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int sample = 1;
        // Example: a 4000x3000 file on a 1080x1920 screen gives 4000/2=2000>=1080, so sample
        // becomes 2; then 4000/4=1000 and 3000/4=750 are both below, so the bitmap decodes at
        // 2000x1500.
        while (opts.outWidth / (sample * 2) >= dm.widthPixels
                || opts.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        // Must be cleared, or the second decode would again return no pixels.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The top bar's buttons are looked up from this custom view further down.
        View mCustomView = getLayoutInflater().inflate(R.layout.picpreviewtopbar, null);
        ActionBar.LayoutParams param = new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(mCustomView, param);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        setContentView(R.layout.activity_pic_preview);

        Intent intent = getIntent();
        initialPosition = intent.getIntExtra("ID", 0);
        selectedPictures  = (ArrayList<PictureItem>) intent.getSerializableExtra("select_pictures_array_list_data");
        selectedArtworkPaths = (ArrayList<String>) intent.getSerializableExtra("select_artworks_array_list_data");
        // Items go into a separate list that the listeners can change without touching the list
        // from the intent.
        if( selectedPictures != null ){
            for( int i = 0 ; i < selectedPictures.size() ; i++ ){
                cosWorkItems.add(selectedPictures.get(i));
            }
            sourceType = 0;
        }

        if( selectedArtworkPaths != null ){
            for( int i = 0 ; i < selectedArtworkPaths.size() ; i++ ){
                localWorkPaths.add(selectedArtworkPaths.get(i));
            }
            sourceType = 1;
        }
        ((ImageButton) (getActionBar().getCustomView().findViewById(R.id.imgBtn_close))).setOnClickListener(new PicPreviewCloseListener(this));
        ((ImageButton) (getActionBar().getCustomView().findViewById(R.id.imgBtn_remove))).setOnClickListener(new PicPreviewDeleteListener(this));
        ((ImageButton) (getActionBar().getCustomView().findViewById(R.id.imgBtn_ok))).setOnClickListener(new PicPreviewConfirmListener(this));
        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        if( sourceType == 0 ){
            for( int i = 0 ; i < cosWorkItems.size() ; i++ ){
                PictureItem item = (PictureItem) cosWorkItems.get(i);
                addPageView(item.getPath());
            }
        }
        if (sourceType == 1) {
            for (int i = 0; i < localWorkPaths.size(); i++) {
                String item = localWorkPaths.get(i);
                addPageView(item);
            }
        }
        // 初始化ViewPager
        pagerAdapter = new PicPreviewPagerAdapter(this, pageViews);
        // The adapter is set before setCurrentItem so the pager has pages to move to.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPosition);
        pageIndicator = (TextView) findViewById(R.id.tv_pageIndicator);
        updatePageIndicator();
    }
}
