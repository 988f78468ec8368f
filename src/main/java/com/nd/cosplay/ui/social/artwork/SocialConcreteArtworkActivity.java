/*
 * Shows artworks one per page in a pull-to-refresh ViewPager. Callers use start, which stores the
 * list, position, paging flags and callbacks in the ArtworkDataHolder singleton and then launches
 * the activity. onInitData copies these values into fields, and initData builds the pager and
 * moves to the stored position. onParsedData hands this activity to the stored ResultCallback, and
 * pages that are loaded later arrive through onDataLoaded. The list, count and current page are
 * kept across recreation in the saved-instance bundle.
 */
package com.nd.cosplay.ui.social.artwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.AlbumPageListener;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.adapter.ConcreteArtworkAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewPagerActivity;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.common.OnDataLoadListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

import java.io.Serializable;
import java.util.List;

public class SocialConcreteArtworkActivity extends BasePullToRefreshViewPagerActivity implements ConcreteArtworkCallback, OnDataLoadListener<ArtworkInfo> {


    private static final String LOG_TAG = SocialConcreteArtworkActivity.class.getSimpleName();

    /**
     * Index of the page to show. It is read from the holder, restored from the bundle, and saved
     * from the pager's current item.
     */
    int position = 0;
    /**
     * Taken from the holder in loadHolderData; onParsedData forwards only when it is set.
     */
    private ResultCallback resultCallback = null;
    /**
     * While true, onDataLoaded leaves the pager on its current page.
     */
    public Boolean isLoading = false;
    boolean displayable = false;
    boolean pagingEnabled = true;
    /**
     * Number of pages the stored list fills, rounded up, as computed in loadHolderData.
     */
    int pageCount = 1;
    int dataTotal = 0;
    /**
     * Starts as the holder's total, is replaced by each onDataLoaded call, and is saved across
     * recreation.
     */
    int dataCount = 0;

    /**
     * Attached to every pager adapter this activity creates, so deletions reported by pages reach
     * an ArtworkDeleteListener bound to this activity.
     */
    private AlbumPageListener pageListener = new ArtworkDeleteListener(this);

    public SocialConcreteArtworkActivity() {
        super(R.string.social_title_artwork_detail, R.layout.loading_container, R.id.pull_refresh_viewpager);
        headerEnabled = false;
        // updateHasMore returns hasHeader, so more data is assumed until an onDataLoaded call
        // passes a different flag.
        hasHeader = true;
    }

    protected BaseFragmentPagerAdapter<ArtworkInfo> createPagerAdapter() {
        // Adapter paging follows the holder's allowPaging flag, and the selection and album
        // listeners are attached before the adapter is returned.
        ConcreteArtworkAdapter adapter = new ConcreteArtworkAdapter(getSupportFragmentManager(), ArtworkDataHolder.getInstance().isAllowPaging());
        adapter.setSelectionListener(ArtworkDataHolder.getInstance().getActionListener());
        adapter.setAlbumListener(pageListener);
        return adapter;
    }

    /**
     * Called from both initData and onRestoreInstanceState; dataList and position must be set
     * first, because the method ends by moving the pager to position.
     */
    private void setupViews() {
        notifyAdapterLoaded();
        notifyAdapterChanged();
        updateHasMore();
        initData2();
        ((ViewPager) refreshableView).setCurrentItem(position);
    }

    @Override
    public void onPageChanged(int statusCode) {
        Log.d(LOG_TAG, "onLoadFailed statusCode" + statusCode);
        super.onDataLoadFailed(statusCode, "程序出错啦", null, false);
    }

    @Override
    public void onDataLoaded(int dataCount, List<ArtworkInfo> dataList, Object extra) {
        this.dataCount = dataCount;
        this.dataList = dataList;
        hasHeader = (Boolean)extra;
        super.onDataLoaded(null);
        if (!isLoading) {
            if (dataCount != 0) {
                ((ViewPager) refreshableView).setCurrentItem(position + 1, true);
            }
        }
    }

    /**
     * dataList must be non-null, since its size is logged first. All values pass through the
     * ArtworkDataHolder singleton rather than the Intent, so the latest start call decides what
     * the activity reads. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context launch it.
     */
    public static void start(Context context, int pageSize, int position, boolean pageFlag, boolean hasMore, List<ArtworkInfo> dataList, int dataSize, boolean allowPaging, ResultCallback resultCallback, Displayable displayable, AlbumActionListener actionListener, PositionCallback positionCallback) {
        Log.d(LOG_TAG, "startNewActivity" + " pageSize:" + pageSize + " position:" + position + " dataListSize:" + dataList.size() + " dataTotal:" + dataSize);

        ArtworkDataHolder.getInstance().setDataList(dataList);
        ArtworkDataHolder.getInstance().setDataTotal(dataSize);
        ArtworkDataHolder.getInstance().setPosition(position);
        ArtworkDataHolder.getInstance().setPageFlag(pageFlag);
        ArtworkDataHolder.getInstance().setHasMore(hasMore);
        ArtworkDataHolder.getInstance().setAllowPaging(allowPaging);
        ArtworkDataHolder.getInstance().setPageSize(pageSize);
        ArtworkDataHolder.getInstance().setResultCallback(resultCallback);
        ArtworkDataHolder.getInstance().setDisplayable(displayable);
        ArtworkDataHolder.getInstance().setActionListener(actionListener);
        ArtworkDataHolder.getInstance().setPositionCallback(positionCallback);

        Intent intent = new Intent(context, SocialConcreteArtworkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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

    @Override
    protected short getActionCode() {
        return 0;
    }

    @Override
    protected boolean parseResponse(JsonObject response, Object extra) {
        return false;
    }

    @Override
    protected void onParsedData(Object data, Object extra) {
        if (resultCallback != null)
            resultCallback.handleResult(hasMoreData(), data, this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ((ViewPager) refreshableView).setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        loadHolderData();
    }

    /**
     * When a list is present, pageSize must be non-zero, since it divides the list size below.
     */
    private void loadHolderData() {
        pullFragment = ArtworkDataHolder.getInstance().getDisplayable();
        if (pullFragment != null) {
            displayable = pullFragment.isDisplayable();
        }
        resultCallback = ArtworkDataHolder.getInstance().getResultCallback();
        if (resultCallback == null) {
            pagingEnabled = false;
        }
        pageSize = ArtworkDataHolder.getInstance().getPageSize();
        pageCount = 1;
        if (ArtworkDataHolder.getInstance().getDataList() == null) {
            Log.d(LOG_TAG, "list is null.");
        } else {
            // round the page count up to whole pages
            if (ArtworkDataHolder.getInstance().getDataList().size() % pageSize == 0) {
                pageCount = ArtworkDataHolder.getInstance().getDataList().size() / pageSize;
            } else {
                // For example, 23 items with pageSize 10 give 23 / 10 + 1 = 3 pages, while 20
                // items take the branch above and give 2.
                pageCount = ArtworkDataHolder.getInstance().getDataList().size() / pageSize + 1;
            }
            Log.d(LOG_TAG, "ConcreteArtworkData list size is " + ArtworkDataHolder.getInstance().getDataList().size());
        }
        position = ArtworkDataHolder.getInstance().getPosition();
        pagingEnabled = ArtworkDataHolder.getInstance().hasMore();
        dataTotal = ArtworkDataHolder.getInstance().getDataTotal();
        // dataCount starts from the holder's total, not from the list size.
        dataCount = ArtworkDataHolder.getInstance().getDataTotal();
        dataList = ArtworkDataHolder.getInstance().getDataList();
    }

    @Override
    protected Object createAdapter() {
        return createPagerAdapter();
    }

    @Override
    protected boolean updateHasMore() {
        return hasHeader;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        dataList = (List<ArtworkInfo>) savedInstanceState.getSerializable("dataList");
        dataCount = savedInstanceState.getInt("dataCount");
        position = savedInstanceState.getInt("position");
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("dataList", (Serializable) dataList);
        outState.putInt("dataCount", dataCount);
        outState.putInt("position", ((ViewPager) refreshableView).getCurrentItem());
        super.onSaveInstanceState(outState);
    }
}
