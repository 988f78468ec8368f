/*
 * Hosts the credit mall screen: a shared CreditMallFragment fills the content area, and a custom
 * action bar with a back button sits on top. initViews attaches the fragment, then rebuilds the
 * action bar through resetActionBar, which clears tabs, installs the custom view and wires the
 * back button. onCreate keeps the latest instance in a static field.
 */
package com.nd.cosplay.ui.credit;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.base.BaseActivity;

/**
 * 兑现商城 Activity
 */
public class CreditMallActivity extends BaseActivity {
    private static final String LOG_TAG = CreditMallActivity.class.getSimpleName();

    /**
     * Overwritten with each newly created activity in onCreate.
     */
    private static CreditMallActivity instance = null;

    CreditMallFragment mallFragment;

    private ActionBar actionBar;

    private ImageButton backButton;

    public CreditMallActivity() {
        registerActivity = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CreditMallActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity in the task to the front
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    private void initCustomActionBar() {
        LayoutInflater inflator = this
                .getLayoutInflater();
        // Inflated without a root, so the layout params below supply the size: fill the action
        // bar, centered.
        final View v = inflator.inflate(
                R.layout.actionbar_credit_mall, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        actionBar.setCustomView(v, params);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions replaces the whole flag set, leaving only logo use and the custom view
        // enabled.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        bindBackButton();
    }

    public void resetActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.removeAllTabs();
            initCustomActionBar();
        }
    }

    protected void bindBackButton() {
        // Asks getActionBar again instead of using the field. It is reached only through
        // resetActionBar, which has already checked that the action bar is not null.
        View actionbarView = getActionBar().getCustomView();
        backButton = (ImageButton)actionbarView.findViewById(R.id.button_actionbar_back);
        // The back button may be missing from the custom layout, so the listener is set only when
        // the button is found.
        if (backButton != null) backButton.setOnClickListener(new CreditMallCloseListener(this));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_credit_mall);
    }

    @Override
    protected void initViews() {
        // getInstance returns the same fragment object on every launch, so its fields, such as the
        // credit totals, stay on that one object between visits.
        mallFragment = CreditMallFragment.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mallFragment).commit();
        actionBar = getActionBar();
        if (actionBar !=null) {
            resetActionBar();
            actionBar.show();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {
    }

    /**
     * 建立时保存Activity实例
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Log.d(LOG_TAG, "onCreate save activity instance.");
    }

    @Override
    protected void onPause(){
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        AnalyticsHelper.onResume(this);
    }

}
