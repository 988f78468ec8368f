/*
 * Shows album pictures as a pull-to-refresh grid on top of BaseAlbumDisplayFragment, which does
 * the loading and parsing. The no-argument constructor fixes the grid layout and view ids. The
 * full constructor chains to it and then sets the content view, lazy loading, token paging, the
 * data source and the compact-card flag. The base class gets its adapter and refresh controller
 * through createAdapter and createPullView, and this class answers with AlbumPicAdapter3 and
 * XListRefreshController. Follow, praise and collection updates are ignored, and page analytics
 * start on resume and end on pause under the class's simple name.
 */
package com.nd.cosplay.ui.social.ablum;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.adapter.AlbumPicAdapter3;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.PullToRefreshHost;
import com.nd.cosplay.ui.social.common.XListRefreshController;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

@SuppressLint("ValidFragment")
public class AlbumGridDisplayFragment extends BaseAlbumDisplayFragment {
    private static final String TAG = AlbumGridDisplayFragment.class.getSimpleName();

    /**
     * Passed to AlbumPicAdapter3; only the full constructor can set it to false.
     */
    private boolean compactCards = true;

    @Override
    public void onFollowUpdated(int userId, int isFollow, int status) {

    }

    @Override
    public void onPraiseUpdated(int autoId, int isSupport, int status, int supportNum) {

    }

    @Override
    public void onCollectionUpdated(int autoId, long loginUin, int isCollect) {

    }

    /**
     * 默认构造函数
     */
    public AlbumGridDisplayFragment() {
        layoutId = R.layout.layout_pulltorefreshgridview;
        pullViewId = R.id.gridview_pulltorefreshgridview;
        compactCards = true;
    }

    /**
     * 构造函数
     *
     * @param contentView 内容视图
     */
    public AlbumGridDisplayFragment(View contentView, boolean lazylLoadEnabled, boolean useToken, AlbumPicsCallback apiCallback, boolean compactCards) {
        // this() runs first so the layout and view ids are in place before the arguments fill the
        // remaining fields.
        this();
        this.contentView = contentView;
        this.lazyLoadEnabled = lazylLoadEnabled;
        this.useToken = useToken;
        this.albumListApi = apiCallback;
        this.compactCards = compactCards;
        Log.d(TAG, "ILoadAlbumListApi is null ? " + (albumListApi == null));
    }

    /**
     * 获取实例
     */
    public static final AlbumGridDisplayFragment newInstance(View contentView, boolean lazylLoadEnabled, boolean useToken, AlbumPicsCallback handleDataApi, boolean compactCards) {
        return new AlbumGridDisplayFragment(contentView, lazylLoadEnabled, useToken, handleDataApi, compactCards);
    }

    protected AlbumPicAdapter3 createGridAdapter() {
        // Built from base-class state, so pageSize, requestCallback and enableSoftInput must
        // already hold their final values when the base asks for the adapter.
        return new AlbumPicAdapter3(context, pageSize, requestCallback, this, compactCards, enableSoftInput);
    }

    @Override
    protected ListDataAdapter<AlbumPicInfo> createAdapter() {
        return this.createGridAdapter();
    }

    @Override
    protected PullToRefreshHost<?, ListDataAdapter<AlbumPicInfo>> createPullView() {
        return new XListRefreshController<>();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }
}
