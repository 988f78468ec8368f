/*
 * Shows one clickable app-recommendation line and requests the ad data for it. The view starts
 * GONE. loadAds asks ApiClient for app ads, with AppAdsResponseListener as the callback. showAds
 * makes the view visible and builds its text from two string resources, of which only the trailing
 * link part is clickable, through AppAdsLinkSpan. openApp starts RecommendAppActivity for the
 * stored appId. Clicks on the text or on the whole view go to AppAdsRefreshClickListener.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.activity.RecommendAppActivity;

/**
 * App广告，包括显示与获取数据
 * 
 */
public class AppAdsView extends LinearLayout {
    public TextView adsView;
    
    // 广告的应用类型ID
    private long categoryId = 0;
    
    // 要显示的AppId
    long appId = 0;    

    public AppAdsView(Context context) {
        super(context);
        initView();
    }

    public AppAdsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        
    }
    
    public AppAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    
    /**
     * 显示广告
     */
    final void showAds(String appName) {
        setVisibility(View.VISIBLE);
        // The app name fills the recommend-app format string. The length of that formatted part
        // marks where the clickable link begins.
        String appNameText = String.format(this.getContext()
                .getResources()
                .getString(R.string.string_recommend_app), appName);

        String promoteText = appNameText
                + this.getContext().getResources().getString(R.string.string_app_link);
        // Example: if appNameText is 10 characters and the link string is 4, the span covers
        // indices 10 to 14, so only the link words respond to taps.
        SpannableString appNameSS = new SpannableString(promoteText);

        // 设置不同部分的点击链接
        appNameSS.setSpan(new AppAdsLinkSpan(this), appNameText.length(), promoteText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 通知显示相应文本(带点击链接)
        adsView.setText(appNameSS);
        // A TextView delivers taps to clickable spans only when it has a movement method such as
        // this one.
        adsView.setMovementMethod(new LinkMovementMethod());
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private OnClickListener clickListener = new AppAdsRefreshClickListener(this);

    private void initView() {
        inflate(getContext(), R.layout.layout_app_ads_view, this);
        adsView = (TextView) findViewById(R.id.view_app_ads);
        adsView.setOnClickListener(clickListener);
        this.setOnClickListener(clickListener);
        
        // The view stays hidden until showAds is called.
        setVisibility(View.GONE);
    }
    
    /**
     * 跳转到应用
     */
    final void openApp() {
        RecommendAppActivity.startWithId(getContext(), appId);
    }
    
    /**
     * 加载广告数据
     */
    public void loadAds() {
        ApiClient.getInstance().getAppAds(
                1,
                10,
                null,
                responseListener);
    }
    
    
    /**
     * Like clickListener, this is assigned during construction, before any call to loadAds can
     * pass it to ApiClient.
     */
    private JsonResponseCallback responseListener = new AppAdsResponseListener(this);
    

    public final long getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(long newCategoryId) {
        this.categoryId = newCategoryId;
    }
}
