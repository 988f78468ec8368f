/*
 * Grid of topic search results fetched page by page from the server. search stores the keyword,
 * logs it and calls onRetryClick to reload. loadPage asks ApiClient for pageSize items of the
 * current search type with this fragment as handler. parseData turns the reply into the topic list
 * and total count and hands the list to TopicDao.checkIsLocal. status holds the Searchable state:
 * onStartLoad moves it from 0 to 1 and reloads when a keyword exists, and reset sets it to 2 and
 * empties the grid.
 */
package com.nd.cosplay.ui.topic;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.TopicCategoryAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshGridFragment;
import com.nd.cosplay.ui.social.search.Searchable;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopicListJsonData;

import java.lang.reflect.Type;

public class TopicSearchFragment extends BasePullToRefreshGridFragment implements Searchable {

    private String keyword;
    /**
     * Search type sent to the API; getCacheTime also returns it.
     */
    private int type = 2;
    private View emptyView;
    /**
     * Search state: 0 at first, 1 after onStartLoad starts a load, 2 after reset.
     */
    private int status = 0;
    private View loadingView;
    private ImageView clearButton;
    private LinearLayout noDataLayout;
    private TextView noDataTextView;
    TopicSelectionCallback listener;

    public static Fragment newInstance(TopicSelectionCallback aListener) {
        TopicSearchFragment fragment = new TopicSearchFragment();
        // The callback lives only in this field, not in the arguments bundle.
        fragment.listener = aListener;
        return fragment;
    }

    @Override
    protected void sendShowContent() {
        // Opposite of clearContent: hides the empty view and shows the no-data layout.
        emptyView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected short getRequestType() {
        return 65;
    }

    @Override
    protected void loadPage(int begin, Object object) {
        // keyword is null after reset; pageSize is 15, set in the constructor.
        ApiClient.getInstance().searchTopicByType(getSearchType(), keyword, pageSize, begin, object, this);
    }

    public TopicSearchFragment() {
        // Configures the base for 15 items per page, lazy loading, no cache, no auto-load and no
        // load on creation. The first fetch therefore comes from search or onStartLoad.
        super(R.layout.topic_search_fragment, R.id.emptyView);
        pageSize = 15;
        pullFromStart = false;
        autoLoadEnabled = false;
        cacheEnabled = false;
        lazyLoadEnabled = true;
        loadOnCreate = false;
    }

    /**
     * 进行初始化操作
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        emptyView = rootView.findViewById(R.id.emptyView);
        loadingView = rootView.findViewById(R.id.search_loading_layout);
        clearButton = (ImageView) rootView.findViewById(R.id.search_clear);
        clearButton.setOnClickListener(new TopicSearchClickListener(this));
        emptyView = rootView.findViewById(R.id.emptyView);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataLayout);
        // The no-data text is set only when the layout contains noDataLayout.
        if (noDataLayout != null) {
            noDataTextView = (TextView) noDataLayout.findViewById(R.id.noDataTextView);
            noDataTextView.setText(R.string.topic_keyword_empty);
        }
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        // Each search is logged as an event carrying the keyword before the reload.
        EventLogger.logEvent(getContext(), "素材", keyword);
        onRetryClick();
    }

    public int getSearchType() {
        return type;
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // The enter animation starts only when the view was not already visible, so repeated
            // calls don't restart it; hiding runs the exit animation on every call.
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(
                        context, R.anim.dialog_enter_anim);
                loadingView.startAnimation(animation);
            }
        } else {
            loadingView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(
                    context, R.anim.dialog_exit_anim);
            loadingView.startAnimation(animation);
        }
    }

    @Override
    protected boolean parseData(JsonObject jsonObject, Object object) {
        Gson gson = new GsonBuilder().create();
        Type type = new TopicSearchTypeToken(this).getType();
        TopicCategoryTopicListJsonData data = gson.fromJson(jsonObject, type);
        // A null reply or null inner data returns false and leaves dataList unchanged.
        if ((data != null) && (data.getData() != null)) {
            // dataList is replaced by this page's list, not appended to.
            dataList = data.getData().getDataList();
            TopicDao.checkIsLocal(dataList);
            totalCount = data.getData().getDataCount();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(classTag);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(classTag);

    }

    @Override
    public void setSearchState(int status) {
        this.status = status;
    }

    @Override
    protected long getCacheTime() {
        return getSearchType();
    }

    @Override
    protected ListDataAdapter<TopicCategoryTopic> createAdapter() {
        return new TopicCategoryAdapter(getContext(), this, listener);
    }

    @Override
    protected void clearContent() {
        emptyView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getSearchState() {
        return status;
    }

    @Override
    protected void onStartLoad() {
        refreshEnabled = true;
        // Only a start in state 0 with a keyword reloads; later starts only enable refresh.
        if (getSearchState() == 0 && keyword != null) {
            setSearchState(1);
            onRetryClick();
        }
    }

    @Override
    public void reset() {
        // State 2 keeps onStartLoad from reloading. Content stays disabled while views are
        // cleared. It is re-enabled only if the view exists and an adapter was created; otherwise
        // it stays disabled.
        this.status = 2;
        this.keyword = null;
        this.totalCount = 0;
        contentEnabled = false;
        if (viewCreated && adapter != null) {
            if (dataList != null) {
                dataList.clear();
            }
            if (adapter != null) {
                ((ListDataAdapter<TopicCategoryTopic>) adapter).clearItems();
            }
            updateViews();
            clearContent();
            contentEnabled = true;
        }
    }

}
