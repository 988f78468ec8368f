/*
 * Base activity that shows one fragment under a custom action bar. initViews runs prepareData,
 * puts the fragment from createFragment into the content view, measures the action bar from the
 * theme, then builds the custom bar with a title and a back button. Subclasses supply the data and
 * fragment and may set titleText or titleResId before setup.
 */
package com.nd.cosplay.ui.social.common;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;

/**
 * 基本的活动列表
 */
public abstract class BaseListDisplayActivity extends BaseActivity {
    protected ActionBar actionBar;
    protected String titleText;
    private int actionBarWidth;
    private int actionBarHeight;
    private ImageButton closeButton;
    private Fragment contentFragment = null;
    protected int titleResId = 0;

    protected abstract Fragment createFragment();
    protected abstract void prepareData();

    @Override
    protected void initListeners() {
    }


    @Override
    protected void initData() {
    }

    /**
     * 配置默认界面
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_content);
    }

    @Override
    protected void onReady() {
    }

    private void initCloseButton() {
        // Must run after setCustomView, since the button is found inside the custom view.
        closeButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.custom_actionbar_return_back);
        closeButton.setOnClickListener(new BackClickListener(this));
    }

    /* 初始化界面
       */
    @Override
    protected void initViews() {
        // prepareData runs before createFragment, so the new fragment can use the prepared data.
        prepareData();
        contentFragment = createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, contentFragment).commit();
        actionBar = getActionBar();
        TypedValue tv = new TypedValue();
        // If the theme lacks actionBarSize, width and height stay 0 and the custom view's layout
        // params get 0 for both.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            actionBarWidth = getResources().getDisplayMetrics().widthPixels;
        }
        setupActionBar();
    }

    /**
     * 对标题栏的设置
     */
    protected void setupActionBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.removeAllTabs();
        setupCustomView();
        actionBar.show();
    }

    protected void setupCustomView() {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        layoutParams.width = actionBarWidth;
        layoutParams.height = actionBarHeight;
        actionBar.setCustomView(v, layoutParams);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions replaces every display flag at once, so only the custom view and logo
        // flags remain on after it.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView tv = (TextView) v.findViewById(R.id.custom_actionbar_title);
        // A nonzero resource id wins over any titleText already set; with neither, the layout's
        // default text stays.
        if (titleResId != 0) {
            titleText = getResources().getString(titleResId);
        }
        if (titleText != null) {
            tv.setText(titleText);
        }
        initCloseButton();
    }

    /* 响应标题栏上返回按钮的操作
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bIsSuccess = true;
        switch (item.getItemId()) {
            // The home item finishes the activity; other items go to the base handler, whose
            // result is returned.
            case android.R.id.home:
                finish();
                break;
            default:
                bIsSuccess = super.onOptionsItemSelected(item);
                break;
        }
        return bIsSuccess;
    }
}
