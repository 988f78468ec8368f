/*
 * Lists the topic categories stored on the device and hands the selected ones back to the caller
 * when the screen closes. onReady loads categories from CategoryDao into a TopicCategoryAdapter2
 * in local-only mode, wired to a TopicCheckListener built on this activity, and goBack turns the
 * selectedTopics map into a serialized list on the result Intent. The back button and the done
 * button get listener objects holding this activity, and refreshList rebuilds the list and hides
 * the bottom bar. initViews must run before initListeners, because the done button is looked up
 * there.
 */
package com.nd.cosplay.ui.topic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.dao.CategoryDao;
import com.nd.cosplay.ui.adapter.TopicCategoryAdapter2;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicLocalManagerActivity extends BaseActivity {

    private List<TopicCategory> categories = new ArrayList<TopicCategory>();

    private ActionBar actionBar;
    private PullToRefreshListView listView;
    private View bottomBar, doneButton;

    TopicCategoryAdapter2 adapter;
    /**
     * Keyed by topic id, so putting the same id twice keeps one entry; refreshList empties this
     * map.
     */
    Map<Long, TopicCategory> topicsById = new HashMap<Long, TopicCategory>();
    /**
     * Read by goBack to build the result; keyed by id, so a topic appears at most once in the
     * returned list.
     */
    Map<Long, TopicCategory> selectedTopics = new HashMap<Long, TopicCategory>();
    WaitDialog dialog = null;

    private TopicSelectionCallback listener = new TopicCheckListener(this);

    /**
     * The context is cast to Activity, so calling this with an application or service context
     * throws ClassCastException.
     */
    public static void launchForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, TopicLocalManagerActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Rebuilds the adapter's groups from its current items before notifying the list, then drops
     * topicsById and hides the bottom bar with its slide-out animation.
     */
    final void refreshList() {
        adapter.rebuildGroups();
        adapter.notifyDataSetChanged();
        topicsById.clear();
        setBottomBarVisible(false);
    }

    private ImageButton backButton;

    private void initCustomActionBar() {
        LayoutInflater inflator = getLayoutInflater();
        View v = inflator.inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar.setCustomView(v, params);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears the other display flags, leaving
        // just the custom view shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setDisplayShowCustomEnabled(true);
    }

    public void setupActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.removeAllTabs();
            initCustomActionBar();
        }
    }

    /**
     * Showing animates only when the bar was not already visible, but hiding starts the slide-out
     * animation each time, even when the bar is already gone.
     */
    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            if (bottomBar.getVisibility() != View.VISIBLE) {
                bottomBar.setVisibility(View.VISIBLE);
                Animation slideIn = AnimationUtils.loadAnimation(
                        getContext(), R.anim.slide_in_from_bottom);
                bottomBar.startAnimation(slideIn);
            }
        } else {
            bottomBar.setVisibility(View.GONE);
            Animation slideOut = AnimationUtils.loadAnimation(
                    getContext(), R.anim.slide_out_to_bottom);
            bottomBar.startAnimation(slideOut);
        }
    }



    /**
     * Relies on setupActionBar having installed the custom view, which is where the button id is
     * looked up; a layout without that id leaves the back button unbound.
     */
    protected void bindBackButton() {
        View v = getActionBar().getCustomView();
        backButton = (ImageButton) v.findViewById(R.id.button);
        if (backButton != null) {
            backButton.setOnClickListener(new RefreshClickListener(this));
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mytopic);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // DISABLED turns off the pull gestures, so the widget here only shows a plain list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        TextView textT = (TextView) findViewById(R.id.image_empty_text);
        textT.setText(R.string.msg_no_local_topic);
        listView.getRefreshableView().setEmptyView(findViewById(R.id.empty_view));

        bottomBar = findViewById(R.id.bottomBar);
        doneButton = findViewById(R.id.doneButton);

        actionBar = getActionBar();
        if (actionBar != null) {
            setupActionBar();
            actionBar.show();
        }
    }

    @Override
    protected void initListeners() {
        doneButton.setOnClickListener(new SaveSelectedClickListener(this));
        bindBackButton();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {
        categories = CategoryDao.getTopicCategoryList();
        adapter = new TopicCategoryAdapter2(getContext(), listener);
        adapter.setLocalOnly(true);
        adapter.setItems(categories);
        // The total count equals the item count because every category is loaded at once from the
        // DAO.
        adapter.setTotalCount(categories.size());
        adapter.rebuildGroups();
        listView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void goBack() {
        // With nothing selected no result is set, so the caller receives Activity.RESULT_CANCELED
        // with no data.
        if (!selectedTopics.isEmpty()) {
            EventCenter.sendEvent(2);
            List<TopicCategory> topics = new ArrayList<TopicCategory>();
            // HashMap iteration order is unspecified, so the order of the returned list does not
            // follow the order of selection.
            for (Long id : selectedTopics.keySet()) {
                topics.add(selectedTopics.get(id));
            }
            Intent it = new Intent();
            Bundle data = new Bundle();
            data.putSerializable("TopicManager", (Serializable) topics);
            it.putExtras(data);
            // The caller must check for 1306, not RESULT_OK; the list is stored under the
            // TopicManager key.
            setResult(1306, it);
        }
        finish();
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
