/*
 * Hosts a goods browser in one container and swaps in search results when the user searches.
 * onReady creates a GoodsManagerFragment and a SearchGoodsFragment, gives both the same
 * GoodsManagerAdapterSource, and shows the manager fragment. search and reset then switch between
 * the two, and showingSearch records which one is on screen. Every swap after the first is added
 * to the back stack.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.common.BaseSearchActivity;
import com.nd.cosplay.ui.social.search.Searchable;

public class GoodsManagerActivity extends BaseSearchActivity {
    private boolean showingSearch = false;
    private boolean resultSet;
    private Fragment currentFragment = null;
    private GoodsManagerFragment managerFragment;
    private SearchGoodsFragment searchFragment;
    /**
     * Built once in the constructor around this activity. It is shared by the manager fragment as
     * its pager listener and by the search fragment as its adapter source.
     */
    private GoodsSelectable pagerListener;

    public GoodsManagerActivity() {
        layoutId = R.layout.activity_goods_manager;
        autoFocus = false;
        
        pagerListener = new GoodsManagerAdapterSource(this);
    }

    public static void start(Context context, int topicType) {
        Intent intent = new Intent(context, GoodsManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TopicType", topicType);
        context.startActivity(intent);
    }

    private void showFragment(Fragment fragment) {
        replaceFragment(R.id.fragment_container, fragment);
    }

    /**
     * The first call only replaces the container's content and commits. Later calls also detach
     * the current fragment, attach the new one and add the transaction to the back stack, so
     * popping it brings the previous fragment back. currentFragment always ends up as the fragment
     * just shown.
     */
    public void replaceFragment(int container, Fragment fragment) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .detach(currentFragment).replace(container, fragment)
                    .attach(fragment).addToBackStack(null).commit();
        } else {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(container, fragment);
            ft.commit();
        }
        currentFragment = fragment;
    }

    @Override
    public void search(String keyword) {
        // A keyword made only of whitespace shows a hint toast and does nothing else.
        if (keyword.trim().length() == 0) {
            Toast.makeText(this, R.string.hint_input_search_keyword,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Only the first search made from the manager view swaps fragments. Later searches
            // reuse the search fragment already on screen and just run the new keyword.
            if (!showingSearch) {
                showingSearch = true;
                showFragment(searchFragment);
            }
            // The instanceof test is false while searchFragment is null, so no search runs before
            // onReady has created it.
            if (searchFragment instanceof Searchable) {
                searchFragment.search(keyword);
                clearSearchFocus();
            }
        }
    }

    @Override
    public void reset() {
        if (searchFragment instanceof Searchable) {
            searchFragment.reset();
        }
        // reset clears the search fragment first. It goes back to the manager fragment only if
        // search results were showing.
        if (showingSearch) {
            showingSearch = false;
            showFragment(managerFragment);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewUtils.inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onReady() {
        super.onReady();

        managerFragment = new GoodsManagerFragment();
        managerFragment.setPagerListener(pagerListener);
        searchFragment = new SearchGoodsFragment();
        searchFragment.setAdapterSource(pagerListener);

        showFragment(managerFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void goBack() {
        // Result code 1110, with an empty intent, is reported only when resultSet is true. The
        // activity finishes either way.
        if (resultSet) {
            setResult(1110, new Intent());
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, this only logs the request code, the result code and whether
        // the intent is null.
        Log.d("GoodsManagerActivity", "requestCode : " + requestCode
                + " resultCode:" + resultCode + " intent is null?"
                + (data == null));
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
