/*
 * Topic search screen built on BaseSearchFragmentActivity. It supplies a one-page search container
 * and a history fragment, and routes their callbacks back to itself through
 * TopicSearchSelectionListener and TopicSearchQueryListener. It is opened for a result by start,
 * or with a preset keyword by startWithSearch. With a preset keyword, the action bar shows it as
 * fixed text instead of the search box, and the search runs once on the first onResume.
 * openCosplayWithTopics starts saving the chosen topics and then returns to the cosplay screen.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.search.BaseSearchFragmentActivity;
import com.nd.cosplay.ui.social.search.SearchHistoryFragment;
import com.nd.cosplay.ui.social.search.SearchHistoryListener;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索话题
 */
public class TopicSearchActivity extends BaseSearchFragmentActivity {

    /**
     * Chosen topics keyed by their Long id.
     */
    Map<Long, TopicCategoryTopic> selectedTopics = new HashMap<Long, TopicCategoryTopic>();

    /**
     * Keyword taken from the intent; tintSearchText sets it to null when the extra is absent.
     */
    private String searchString = "";

    /**
     * Makes the preset search run only on the first onResume, not each time the screen comes back.
     */
    private boolean searchStarted = false;

    private boolean hasSearchString = false;

    private TextView searchTextView;

    TopicSearchContainerFragment searchContainer;

    private SearchHistoryListener historyListener = new TopicSearchQueryListener(this);

    private TopicSelectionCallback containerListener = new TopicSearchSelectionListener(this);

    public TopicSearchActivity() {
        searchShown = false;
    }

    /**
     * Started for a result with request code 1305, so the caller receives the outcome in its
     * onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TopicSearchActivity.class);
        activity.startActivityForResult(intent, 1305);
    }

    /**
     * Plain start, so no result is returned; the keyword travels as the SearchString extra that
     * tintSearchText reads.
     */
    public static void startWithSearch(Activity activity, String str) {
        Intent intent = new Intent(activity, TopicSearchActivity.class);
        intent.putExtra("SearchString", str);
        activity.startActivity(intent);
    }

    private void tintSearchText() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra. hasSearchString is therefore true
            // only when startWithSearch supplied a keyword, even an empty one.
            this.searchString = intent.getStringExtra("SearchString");
            this.hasSearchString = this.searchString != null;
        }
    }

    @Override
    protected Fragment createSearchFragment() {
        // Kept in a field for later access; page 0 is the only page the container creates.
        searchContainer = TopicSearchContainerFragment.newInstance(0, containerListener);
        return searchContainer;
    }

    /**
     * 进入cosplay
     */
    public void openCosplayWithTopics(Context context, List<TopicCategoryTopic> selected) {
        // The save is started before the cosplay screen is launched; FLAG_ACTIVITY_CLEAR_TOP
        // brings an existing CosplayActivity forward and finishes the activities above it.
        new TopicUpdateManager.saveZoneTopicData().execute(selected);
        Intent intent = new Intent(context, CosplayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createHistoryFragment() {
        SearchHistoryFragment historyFragment = SearchHistoryFragment.newInstance();
        // Only a non-null fragment gets its source and listener set; the listener receives the
        // history callbacks.
        if (historyFragment != null) {
            historyFragment.setSource(4);
            historyFragment.setListener(this.historyListener);
        }
        return historyFragment;
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        // Must run before the check below, because it sets hasSearchString from the intent.
        tintSearchText();
        if (hasSearchString) {
            searchView.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            // The fixed keyword text in the custom action bar view replaces the hidden search view
            // and button.
            searchTextView = (TextView) getActionBar().getCustomView().findViewById(R.id.search_editText);
            searchTextView.setVisibility(View.VISIBLE);
            searchTextView.setText(searchString);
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
        // An empty or null keyword never triggers the preset search.
        if (!searchStarted &&
                searchString != null && searchString.length() > 0) {
            search(searchString);
            searchStarted = true;
        }
    }
}
