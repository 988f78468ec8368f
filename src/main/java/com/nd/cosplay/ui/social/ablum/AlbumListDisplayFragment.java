/*
 * Shows album pictures as a pull-to-refresh list, reusing BaseAlbumDisplayFragment for loading and
 * parsing. The no-argument constructor fixes the list layout and view ids. The full constructor
 * chains to it and then sets the content view, lazy loading, token paging and data source. The
 * base gets AlbumListAdapter through createAdapter and ListRefreshController through
 * createPullView. The description flag is set separately through setShowDescription and is read
 * only when the adapter is built. Follow, praise and collection updates are ignored, and analytics
 * page tracking follows onResume and onPause under the class's simple name.
 */
package com.nd.cosplay.ui.social.ablum;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.adapter.AlbumListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.PullToRefreshHost;
import com.nd.cosplay.ui.social.common.ListRefreshController;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

@SuppressLint("ValidFragment")
public class AlbumListDisplayFragment extends BaseAlbumDisplayFragment {

    private static final String TAG = AlbumListDisplayFragment.class.getSimpleName();

    /**
     * Read only in createListAdapter, so changing it after the adapter exists does not reach that
     * adapter.
     */
    private boolean showDescription = true;

    public AlbumListDisplayFragment() {
        layoutId = R.layout.layout_pulltorefreshlistview2;
        pullViewId = R.id.listview_pulltorefreshlistview;
    }

    public AlbumListDisplayFragment(View contentView, boolean lazylLoadEnabled, boolean useToken, AlbumPicsCallback apiCallback) {
        // Chains to the no-argument constructor first so the layout ids are set before the other
        // fields.
        this();
        this.contentView = contentView;
        this.lazyLoadEnabled = lazylLoadEnabled;
        this.useToken = useToken;
        this.albumListApi = apiCallback;
        Log.d(TAG, "ILoadAlbumListApi is null ? " + (albumListApi == null));
    }

    /**
     * 获取实例
     */
    public static final AlbumListDisplayFragment newInstance(View contentView, boolean lazylLoadEnabled, boolean useToken, AlbumPicsCallback handleDataApi) {
        return new AlbumListDisplayFragment(contentView, lazylLoadEnabled, useToken, handleDataApi);
    }

    @Override
    public void onFollowUpdated(int userId, int isFollow, int status) {
    }

    @Override
    public void onPraiseUpdated(int autoId, int isSupport, int status, int supportNum) {
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    @Override
    public void onCollectionUpdated(int autoId, long loginUin, int isCollect) {
    }

    protected ListDataAdapter<AlbumPicInfo> createListAdapter() {
        // The fragment itself is passed as the adapter's action listener, next to the shared
        // requestCallback.
        return new AlbumListAdapter(context, pageSize, requestCallback, this, showDescription, enableSoftInput);
    }

    @Override
    protected ListDataAdapter<AlbumPicInfo> createAdapter() {
        return createListAdapter();
    }

    @Override
    protected PullToRefreshHost<?, ListDataAdapter<AlbumPicInfo>> createPullView() {
        return new ListRefreshController<>();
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
