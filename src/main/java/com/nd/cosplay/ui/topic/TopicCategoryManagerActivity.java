/*
 * Hosts the big-category manager fragment and relays results from the screens it opens back to its
 * own caller. start() puts the category and zone ids into the intent, leaving out any id of -1.
 * initData reads those ids back, and onReady passes only the positive ones to a new
 * TopicCategoryManagerFragment, together with the selection callback, then shows it in
 * R.id.fragment_parent. Result codes 1305 and 1306 from child screens either close this screen
 * with the same result or push an updated topic list into the fragment. On destroy the fragment is
 * asked to persist the category position being viewed.
 */
package com.nd.cosplay.ui.topic;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCategoryManagerActivity extends BaseActivity {
    private static final String TAG = TopicCategoryManagerActivity.class.getSimpleName();
    protected static Gson gson = new GsonBuilder().create();
    protected ActionBar actionBar;
    private ImageButton backButton, menuButton;
    private Button confirmButton;
    TopicCategoryManagerFragment categoryFragment;
    /**
     * -1 marks an id that was not supplied; initData overwrites it only when the extra is present.
     */
    private long categoryId = -1, zoneId = -1;
    private Fragment currentFragment = null;

    Map<Long, TopicCategory> categoryMap = new HashMap<>();
    /**
     * Handed to the fragment in onReady, so item selections inside the fragment reach this
     * activity.
     */
    private TopicSelectionCallback listener = new TopicSelectionHandler(this);

    /**
     * Launched through the fragment's startActivityForResult so the result is delivered to that
     * fragment, not to its host activity. A bundle is always attached, even when empty, which
     * keeps getExtras non-null in initData.
     */
    public static void start(Context context, BaseFragment fragment, int requestCode,
                             long categoryId, long zoneId) {
        Intent intent = new Intent(context, TopicCategoryManagerActivity.class);
        Bundle bundle = new Bundle();
        if (categoryId != -1) {
            bundle.putLong("CategoryId", categoryId);
        }
        if (zoneId != -1) {
            bundle.putLong("ZoneId", zoneId);
        }
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    void saveAndOpenCosplay(Context context, List<TopicCategory> list) {
        TopicUpdateManager.saveCategoryZoneTopicData saveManager = new TopicUpdateManager.saveCategoryZoneTopicData();
        saveManager.execute(list);

        Intent intent = new Intent(context, CosplayActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing CosplayActivity forward and removes the
        // activities stacked above it, instead of adding a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void showFragment(Fragment fragment) {
        replaceFragment(R.id.fragment_parent, fragment);
    }

    private void initCustomView() {
        // Looks up views in the custom view that setupActionBar installs, so initViews must
        // already have run. The back and menu buttons may be absent from the layout, but the
        // confirm button is dereferenced directly and must exist.
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.callback);
        if (backButton != null) {
            backButton.setOnClickListener(new ManagerBackClickListener(this));
        }
        menuButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.menu);
        if (menuButton != null) {
            menuButton.setOnClickListener(new OpenSearchClickListener(this));
        }
        confirmButton = (Button) getActionBar().getCustomView().findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new OpenLocalClickListener(this));
    }

    protected void setupActionBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.removeAllTabs();
        // Inflated with no parent; the layout params for the action bar are supplied separately to
        // setCustomView below.
        View contentView = getLayoutInflater().inflate(R.layout.view_actionbar_topic_managerefresh, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar.setCustomView(contentView, layout);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions with a single flag replaces all display flags, so only the custom view
        // stays visible whatever the earlier setDisplay calls chose.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    /**
     * The first fragment is committed as a plain replace with no back-stack entry. Every later
     * call detaches the current fragment and adds the swap to the back stack, so Back returns to
     * the previous fragment. currentFragment always records the fragment committed last.
     */
    public void replaceFragment(int id, Fragment fragment) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .detach(currentFragment)
                    .replace(id, fragment)
                    .attach(fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(id, fragment);
            transaction.commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_topic_category_manager);
    }

    @Override
    protected void initViews() {
        actionBar = getActionBar();
        if (actionBar != null) {
            setupActionBar();
            actionBar.show();
        }
    }

    @Override
    protected void initListeners() {
        initCustomView();
    }

    @Override
    protected void initData() {
        // Intents built by start always carry a bundle; an intent without extras would fail here.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("CategoryId")) {
            categoryId = bundle.getLong("CategoryId");
        }
        if (bundle.containsKey("ZoneId")) {
            zoneId = bundle.getLong("ZoneId");
        }
    }

    @Override
    protected void onReady() {
        categoryFragment = new TopicCategoryManagerFragment();
        Bundle bundle = new Bundle();
        // Only ids greater than 0 are forwarded, so 0 as well as -1 reaches the fragment as "no
        // id".
        if (categoryId > 0) {
            bundle.putLong("CategoryId", categoryId);
        }
        if (zoneId > 0) {
            bundle.putLong("ZoneId", zoneId);
        }
        categoryFragment.setArguments(bundle);
        categoryFragment.setListener(listener);
        showFragment(categoryFragment);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1305 passes the child's result through unchanged and closes this screen; 1306 carries a
        // serialized TopicCategory list that is forwarded to the fragment created in onReady.
        if (resultCode == 1305) {
            setResult(resultCode, data);
            finish();
        } else if (resultCode == 1306) {
            List<TopicCategory> list = (List<TopicCategory>) data.getSerializableExtra("TopicManager");
            categoryFragment.updateTopicCategories(list);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy; this relies on onReady having created categoryFragment.
        categoryFragment.saveCurrentCategory();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with AnalyticsHelper.onResume below, so each visible period is reported once.
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }
}
