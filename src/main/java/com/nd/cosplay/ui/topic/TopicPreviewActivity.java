/*
 * Previews the single topic passed in the Topic extra: its image, its tags, a back button and a
 * button at R.id.share_circle. initViews reads the topic and fills a TopicPreviewItemHolder with
 * the views. onReady then loads the image from the local file or from the icon URL and feeds the
 * tags to a CustomTagView. openCosplayWithTopic runs a TopicResolveTask on the topic and opens
 * CosplayActivity.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.CustomTagView;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.SearchHistoryAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class TopicPreviewActivity extends BaseActivity {

    private ActionBar actionBar;
    private ImageButton backButton;
    private TopicPreviewItemHolder viewHolder;
    private SearchHistoryAdapter tagAdapter = null;
    LoadingAnimation topicHelper = null;

    /**
     * Read from the launch Intent in initViews; onReady depends on it being set.
     */
    TopicCategoryTopic topic;

    JsonResponseCallback requestListener = new TopicPreviewResponseHandler(this);

    /**
     * The result returns to the given fragment's onActivityResult rather than to an activity.
     */
    public static void startFromFragment(Context context, BaseFragment fragment, TopicCategoryTopic topic, int requestCode) {
        Intent intent = new Intent(context, TopicPreviewActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("Topic", topic);
        intent.putExtras(data);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * CosplayActivity is started right after execute is called, without waiting for the task;
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing CosplayActivity in the task and finishes the
     * activities above it.
     */
    void openCosplayWithTopic(Context context, TopicCategoryTopic topic) {
        new TopicResolveTask(this).execute(topic);
        Intent newIntent = new Intent(context, CosplayActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(newIntent);
    }

    /**
     * The context is cast to Activity, so it must be the calling activity.
     */
    public static void startForResult(Context context, TopicCategoryTopic topic, int requestCode) {
        Intent intent = new Intent(context, TopicPreviewActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("Topic", topic);
        intent.putExtras(data);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Both loadImage and loadLocalImage pass this listener, so local and remote loads get the same
     * callbacks.
     */
    protected ImageLoadingListener imageListener = new TopicPreviewImageLoadingListener(this);

    private void loadImage(ImageView view, String imageUrl) {
        ImageLoaderHelper.displayHighQualityImage(imageUrl, view, R.drawable.emotion_default_image
                , imageListener, null);
    }

    private void loadLocalImage(ImageView view, String path) {
        // A null path leaves the view as it is and never reaches the listener; otherwise the file
        // path is turned into a file URI for the image loader.
        if (path != null) {
            ImageLoaderHelper.displayHighQualityImage("file:///" + path, view, R.drawable.emotion_default_image
                    , imageListener, null);
        }
    }

    private void setupCustomActionBar() {
        LayoutInflater inflator = getLayoutInflater();
        // Uses the closed-action-bar layout, inside which bindBackButton looks for R.id.button.
        View v = inflator.inflate(R.layout.custom_closed_actionbar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar.setCustomView(v, params);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // Leaves DISPLAY_SHOW_CUSTOM as the only display flag, hiding home and title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setDisplayShowCustomEnabled(true);
    }

    public void setupActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.removeAllTabs();
            setupCustomActionBar();
        }
    }

    protected void bindBackButton() {
        // Assumes setupActionBar ran in initViews, since the button is looked up in the custom
        // view set there.
        View v = getActionBar().getCustomView();
        backButton = (ImageButton) v.findViewById(R.id.button);
        if (backButton != null) {
            backButton.setOnClickListener(new TopicPreviewActionClickListener(this));
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_topic_preview);
    }

    @Override
    protected void initViews() {
        topicHelper = new LoadingAnimation();
        viewHolder = new TopicPreviewItemHolder(this);

        // Both start methods put this extra; a launch without extras has no topic to show.
        topic = (TopicCategoryTopic) getIntent().getExtras().getSerializable("Topic");
        viewHolder.image = (ImageView) findViewById(R.id.topic_thumb_image_view);
        viewHolder.loadingView = (ImageView) findViewById(R.id.topic_thumb_load_image_view);
        viewHolder.failView = (TextView) findViewById(R.id.topic_thumb_fail_image_view);
        viewHolder.tagView = (CustomTagView) findViewById(R.id.topic_tag_view);
        viewHolder.retryButton = (Button) findViewById(R.id.share_circle);

        // Tag 0 and the holder under R.id.tag_object let the image listener find the holder from
        // whichever view it gets.
        viewHolder.image.setTag(0);
        viewHolder.image.setTag(R.id.tag_object, viewHolder);
        viewHolder.loadingView.setTag(0);
        viewHolder.loadingView.setTag(R.id.tag_object, viewHolder);
        viewHolder.failView.setTag(0);
        viewHolder.failView.setTag(R.id.tag_object, viewHolder);

        // tagAdapter stays null for a topic with no tags, and onReady uses that null to skip the
        // tag view.
        if (topic.getTagList().size() > 0) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            tagAdapter = new SearchHistoryAdapter(getContext());
        }

        actionBar = getActionBar();
        if (actionBar != null) {
            setupActionBar();
            actionBar.show();
        }
    }

    @Override
    protected void initListeners() {
        bindBackButton();
        viewHolder.retryButton.setOnClickListener(new TopicPreviewShareClickListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onReady() {
        // Only a hasLocal value of 1 selects the local file; any other value loads the icon from
        // its URL.
        if (topic.getHasLocal() == 1) {
            loadLocalImage(viewHolder.image, topic.getLocalSrc());
        } else {
            loadImage(viewHolder.image, topic.getIconSrc());
        }

        if (tagAdapter != null) {
            tagAdapter.setItems(topic.getTagList());
            // The total count equals the tag count because the whole list is handed over at once.
            tagAdapter.setTotalCount(topic.getTagList().size());
            viewHolder.tagView.setAdapter(tagAdapter);
            viewHolder.tagView.refreshFromAdapter();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
