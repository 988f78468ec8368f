/*
 * Shows one recommended app's details: icon, name, size in megabytes, description, a horizontal
 * strip of intro images, and a button whose label and colour mean open or download. Callers start
 * it with either a serialized RecommendApp or an app id, and initData reads whichever extras are
 * present. onReady binds an app that was passed in at once. Without one, it shows progress and
 * requests the app by id through ApiClient. parseApp stores the parsed app in app2, and
 * onDataLoaded dismisses progress and builds the content from app2.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.PackageUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.widget.CustomRoundedImageView;
import com.nd.cosplay.common.widget.HorizontalListViewEx;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.adapter.DescPicAdapter;
import com.nd.cosplay.ui.social.common.BaseSubActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendApp;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendAppJsonData;

import java.lang.reflect.Type;

/**
 * 推荐应用详情
 * 
 */
public class RecommendAppActivity extends BaseSubActivity {
    static final String TAG = RecommendAppActivity.class.getSimpleName();

    private CustomRoundedImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private HorizontalListViewEx appListView;
    private TextView descView;
    private Button downloadButton;
    private DescPicAdapter adapter;

    /**
     * The app on show. It is set from the intent in initData or by parseApp, and read by
     * initContent2.
     */
    RecommendApp app2 = null;
    /**
     * The id sent with the request when no app was passed in. It stays -1 if the intent has no
     * RecommendAppId extra.
     */
    private long appId = -1;

    public static void startWithId(Context context, long id) {
        Intent intent = new Intent(context, RecommendAppActivity.class);
        Bundle extras = new Bundle();
        extras.putLong("RecommendAppId", id);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Starting with an app object shows it without any network request.
     */
    public static void startWithApp(Context context, RecommendApp app) {
        Intent intent = new Intent(context, RecommendAppActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("RecommendAppData", app);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * adapter must already exist here; initContent2 creates it just before calling this. The size
     * is shown with two decimals and an M suffix, so 3.5 shows as 3.50M.
     */
    private void bindApp(RecommendApp app) {
        adapter.setItems(app.getIntroImageList());
        adapter.notifyDataSetChanged();

        // 应用信息
        ImageLoaderHelper.displayImage3(app.getIcon256(), iconView, R.drawable.portrait_default_android);
        nameView.setText(app.getName());
        descView.setText(app.getAppDesc());
        sizeView.setText(String.format("%.02fM", app.getFileSize()));
    }
    
    /**
     * An app with getIsJS() equal to 1, or one whose package is installed, gets the green open
     * label; any other app gets the blue download label. A new adapter is created and set on every
     * call, which replaces the intro image list.
     */
    private void initContent2() {
        if(app2 != null) {
            if(app2.getIsJS() == 1) {
                downloadButton.setText(R.string.app_open);
                downloadButton.setBackgroundResource(R.drawable.selector_rect_green_btn);
            } else if(PackageUtils.isPackageInstalled(getContext(), app2.getPackageName())) {
                downloadButton.setText(R.string.app_open);
                downloadButton.setBackgroundResource(R.drawable.selector_rect_green_btn);
            } else {
                downloadButton.setText(R.string.app_download);
                downloadButton.setBackgroundResource(R.drawable.selector_rect_blue_btn);
            }
        }
        adapter = new DescPicAdapter(getContext(), appListView);
        appListView.setAdapter(adapter);
        if(app2 != null) {
            bindApp(app2);
        }
    }

    /**
     * 设置自定义ActionBar
     */
    private int actionBarWidth;
    private ImageButton backButton3;
    private ActionBar actionBar;
    private int actionBarHeight;

    /**
     * Uses actionBarWidth and actionBarHeight set in initViews. Both stay 0 when the theme has no
     * actionBarSize.
     */
    private void setupCustomActionBar() {
        View customBarView = this.getLayoutInflater().inflate(R.layout.custom_actionbar_common,
                null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        layoutParams.width = actionBarWidth;
        layoutParams.height = actionBarHeight;
        actionBar.setCustomView(customBarView, layoutParams);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(Gravity.CENTER);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView textView = (TextView) customBarView.findViewById(android.R.id.title);
        textView.setText(R.string.app_detail);
        initBackButton();

    }

    /**
     * This must run after setCustomView, because the button is looked up inside the action bar's
     * custom view.
     */
    private void initBackButton() {
        backButton3 = (ImageButton) getActionBar().getCustomView().findViewById(R.id.backButton);
        backButton3.setOnClickListener(new RecommendAppCloseListener(this));
    }

    public void setupActionBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.removeAllTabs();
        setupCustomActionBar();
        actionBar.show();
    }

    protected JsonResponseCallback responseListener = new RecommendAppResponseHandler(this);

    /**
     * When msg is null the failure is dropped with no log line at all.
     */
    public void onDataLoadFailed(int code, String msg, Object requestData) {
        // The toast shows only when msg is not null, so the toast text is the error message.
        if(msg != null) {
            Log.d(tag, "dataLoadFailed:" + code + " - " + msg);
            ToastUtils.showToast(this, msg);
        }
    }

    /**
     * Progress is dismissed before the content is built, so the spinner goes away even when app2
     * is still null; in that case initContent2 skips binding.
     */
    public void onDataLoaded(Object object) {
        refreshData();
        initContent2();
    }
    
    /**
     * Builds a new Gson on each call. It returns false only when Gson gives null, and then app2 is
     * left unchanged. A syntax error from fromJson is not caught here and reaches the caller. A
     * response whose data is null still returns true and sets app2 to null.
     */
    protected boolean parseApp(JsonObject jsonObject) {
        Type type = new RecommendAppTypeToken(this).getType();
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        RecommendAppJsonData response = gson.fromJson(jsonObject, type);

        if (response == null) {
            return false;
        }
        app2 = response.getData();
        return true;
    }

    public void refreshData() {
        dismissProgress();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_recommend_app_info);
    }

    @Override
    protected void initViews() {
        iconView = (CustomRoundedImageView) findViewById(R.id.ivRecommendApp);
        nameView = (TextView) findViewById(R.id.tvAppName);
        sizeView = (TextView) findViewById(R.id.tvSize);
        appListView = (HorizontalListViewEx) findViewById(R.id.lvImgList);
        descView = (TextView) findViewById(R.id.tvRecommendAppDesc);
        downloadButton = (Button) findViewById(R.id.btnDownload);

        // Each intro image is sized so that 2.5 images fit across the screen minus both margins,
        // at a 9:16 width to height ratio. For example, a 1080-pixel screen with 30-pixel margins
        // gives a width of (1080-60)/2.5 = 408 and a height of 16*408/9 = 725 with integer
        // division. The strip's container adds the title bar height to that.
        int titleBarHeight = (int) getResources().getDimension(R.dimen.custom_actionbar_height);
        int screenMargin = (int)getResources().getDimension(R.dimen.screen_margin);
        int imgWidth = (int) ((MyApplication.getScreenWidth() -  2*screenMargin)/ 2.5);
        int imgHeight = 16 * imgWidth / 9;
        findViewById(R.id.rlImgList).getLayoutParams().height = imgHeight + titleBarHeight;
        appListView.getLayoutParams().height = imgHeight;

        actionBar = getActionBar();
        // 自定义ActionBar高度
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                    .getDisplayMetrics());
            actionBarWidth = getResources().getDisplayMetrics().widthPixels;
        }
        setupActionBar();

        // Calls the inherited initLayout that takes an inflater, not the no-argument override
        // above. It then swaps the progress dialog for the loading view.
        initLayout(getLayoutInflater());
        dismissProgress();
        showLoadingView();
    }

    @Override
    protected void initListeners() {
        downloadButton.setOnClickListener(new RecommendAppClickListener(this));
    }

    @Override
    protected void initData() {
        // getExtras() must not be null; both start methods always attach a bundle. If a bundle
        // holds both keys, the app and the id are both kept.
        Bundle extras = getIntent().getExtras();
        if(extras.containsKey("RecommendAppData")) {
            app2 = (RecommendApp)extras.getSerializable("RecommendAppData");
        } else {
            app2 = null;
        }
        if(extras.containsKey("RecommendAppId")) {
            appId = (long)extras.getLong("RecommendAppId", -1);
        }
    }

    @Override
    protected void onReady() {
        // When an app is already present, the content is built at once. Otherwise a request by
        // appId is sent, or the loading view is hidden when there is no network.
        if(app2 != null) {
            initContent2();
        } else {
            showProgress();
            initContent();
        }
    }

    @Override
    protected void initData2() {
    }

    @Override
    protected void onContentCreated(View rootView) {
    }

    protected void requestApp(Object lastId) {

        ApiClient.getInstance().removeOrder(appId, lastId, responseListener);
    }
    
    @Override
    protected void initContent() {
        // With no network, no request is sent and only the loading view is hidden.
        if (!isNetworkConnected(this)) {
            hideLoadingView();
        } else {
            requestApp(null);
        }
    }
}
