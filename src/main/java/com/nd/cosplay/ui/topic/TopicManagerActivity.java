/*
 * Hosts the topic browser and the topic search inside one search screen, swapping a
 * TopicManagerFragment and a TopicSearchFragment in the main container. Launch extras give the
 * topic type, the category ids and whether to show the big-category button; initData reads them
 * and onReady passes them to the browser fragment. search and reset flip the showingSearch flag so
 * that each switch happens once. A purchase reported through onActivityResult is remembered and
 * sent back by goBack with result code 1110.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.common.BaseSearchActivity;
import com.nd.cosplay.ui.social.search.Searchable;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponse;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuy;

public class TopicManagerActivity extends BaseSearchActivity {

    private Fragment currentFragment = null;
    private TopicManagerFragment topicFragment;
    private TopicSearchFragment searchFragment;
    /**
     * True while the search fragment is the one shown; it stops the same fragment transaction from
     * being repeated.
     */
    private boolean showingSearch = false;
    private int topicType = 2;
    private long categoryId = 0, bigCategoryId = 1;
    /**
     * Set together with boughtCategoryId in onActivityResult and read by goBack to decide whether
     * to return a result.
     */
    boolean topicBought;
    long boughtCategoryId = 0;
    private boolean showBigCategory = true;

    private TopicActionCallback fragmentListener = new TopicManagerChangeListener(this);

    /**
     * Assigns layoutId and autoFocus, which are not declared in this class, at construction so
     * they are in place before any lifecycle callback.
     */
    public TopicManagerActivity() {
        layoutId = R.layout.activity_topic_manager;
        autoFocus = false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; the category extras are
     * left out, so initData falls back to category 0 and big category 1.
     */
    public static void start(Context context, int topicType) {
        Intent intent = new Intent(context, TopicManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TopicType", topicType);
        context.startActivity(intent);
    }

    public static void startForResult(Context context, int requestCode, int topicType, long bigCategoryId, long categoryId, boolean showBigCategory) {
        Intent intent = new Intent(context, TopicManagerActivity.class);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("BigCategoryId", bigCategoryId);
        intent.putExtra("CategoryId", categoryId);
        intent.putExtra("Show_Big_Category", showBigCategory);
        // With a non-Activity context the screen still opens, but no result can come back to the
        // caller.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startWithCategory(Context context, int topicType, long bigCategoryId, long categoryId) {
        Intent intent = new Intent(context, TopicManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("BigCategoryId", bigCategoryId);
        intent.putExtra("CategoryId", categoryId);
        context.startActivity(intent);
    }

    private void showFragment(Fragment fragment) {
        replaceFragment(R.id.main_container, fragment);
    }

    /**
     * The first call does a plain replace with no back-stack entry; later calls detach the current
     * fragment, replace and attach the new one, and add the change to the back stack, so each
     * later switch becomes a back-stack step.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().detach(currentFragment)
                    .replace(containerId, fragment).attach(fragment).addToBackStack(null).commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment);
            transaction.commit();
        }
        // Updated after the commit so that the next call knows which fragment to detach.
        currentFragment = fragment;
    }

    @Override
    public void search(String key) {
        // A key of only whitespace, such as three spaces, trims to length 0 and only shows the
        // toast.
        if (key.trim().length() == 0) {
            Toast.makeText(this, R.string.msg_empty_key, Toast.LENGTH_SHORT).show();
        } else {
            if (!showingSearch) {
                showingSearch = true;
                showFragment(searchFragment);
            }
            // The instanceof check also skips the call when searchFragment is null.
            if (searchFragment instanceof Searchable) {
                ((Searchable) searchFragment).search(key);
            }
        }
    }

    /**
     * Returns topicType, which onReady passes to the browser fragment.
     */
    public int setClickListeners() {
        return topicType;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewUtils.inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        topicType = (int) intent.getSerializableExtra("TopicType");
        // Extras absent from the launch Intent, as with start(), keep the defaults: category 0 and
        // big category 1.
        if (intent.getSerializableExtra("CategoryId") != null) {
            categoryId = (long) intent.getSerializableExtra("CategoryId");
        } else {
            categoryId = 0;
        }
        if (intent.getSerializableExtra("BigCategoryId") != null) {
            bigCategoryId = (long) intent.getSerializableExtra("BigCategoryId");
        } else {
            bigCategoryId = 1;
        }
        // Only startForResult puts this extra, so other launches show the big-category button.
        showBigCategory = intent.getBooleanExtra("Show_Big_Category", true);
    }

    @Override
    protected void onReady() {
        super.onReady();
        // The fragments are built here, so a search before onReady finds searchFragment null.
        topicFragment = new TopicManagerFragment();
        searchFragment = new TopicSearchFragment();
        topicFragment.setTopicType(setClickListeners());
        topicFragment.setCategoryId(tintSearchText());
        topicFragment.setBigCategoryId(setSearchBackground());
        topicFragment.setButtonVisible(showBigCategory);
        topicFragment.setListener(fragmentListener);
        showFragment(topicFragment);

    }

    @Override
    public void goBack() {
        if (topicBought) {
            Intent intent = new Intent();
            intent.putExtra("TopicType", topicType);
            intent.putExtra("CategoryId", boughtCategoryId);
            setResult(1110, intent);
        }
        finish();
    }

    public long tintSearchText() {
        return categoryId;
    }

    public long setSearchBackground() {
        return bigCategoryId;
    }

    @Override
    public void reset() {
        if (searchFragment instanceof Searchable) {
            ((Searchable) searchFragment).reset();
        }
        if (showingSearch) {
            showingSearch = false;
            showFragment(topicFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TopicManagerActivity", "requestCode : " + requestCode + " resultCode:" + resultCode + " intent is null?" + (data == null));
        // Only results for request codes 1 and 2 that carry data are checked for a
        // TopicBuyResponse; others are only logged.
        if ((requestCode == 2 || requestCode == 1)
                && data != null) {
            TopicBuyResponse response = (TopicBuyResponse) data.getSerializableExtra("TopicBuyResponse");
            if (response != null && response.getDataList() != null && !response.getDataList().isEmpty()) {
                Log.d("TopicManagerActivity", "Had buy some topic!!!");
                topicBought = true;
                // Only the first purchased entry counts; with several entries, the category id of
                // entry 0 is the one goBack returns.
                TopicBuy purchased = response.getDataList().get(0);
                boughtCategoryId = purchased.getCategoryId();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }
}
