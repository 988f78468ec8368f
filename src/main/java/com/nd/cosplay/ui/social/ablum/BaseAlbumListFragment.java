/*
 * Hosts a list view and a grid view of the same album data as switchable display styles, and acts
 * as the data source for both. initViews builds an AlbumListDisplayFragment and an
 * AlbumGridDisplayFragment, each behind its own enable flag. It hands each child this fragment as
 * its AlbumPicsCallback and refresh listener and registers the children under
 * DisplayStyle.DISPLAY_STYLE_LIST and DISPLAY_STYLE_GRID. The protected flags configure the
 * children, so subclasses must set them before initViews runs.
 */
package com.nd.cosplay.ui.social.ablum;

import android.content.Context;
import android.view.View;

import com.nd.cosplay.ui.social.common.BaseMultiListFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;

/**
 * 作品列表片断
 */
public abstract class BaseAlbumListFragment extends BaseMultiListFragment implements AlbumPicsCallback, AlbumActionListener {

    protected View listView = null;
    protected View gridView = null;
    protected boolean showDescription = true;
    protected boolean enableSoftInput = true;
    /**
     * Lazy loading is off by default for both children, unlike the default the child fragments set
     * for themselves.
     */
    protected boolean gridLazyLoad = false;
    protected boolean listLazyLoad = false;
    protected boolean listEnabled = true;
    protected boolean gridEnabled = true;
    protected boolean compactCards = true;
    protected boolean useToken = false;

    public BaseAlbumListFragment() {
        super();
    }

    public BaseAlbumListFragment(Context context) {
        super(context);
    }

    @Override
    public void onFollowUpdated(int userId, int isFollow, int status) {
    }

    @Override
    public void onPraiseUpdated(int autoId, int isSupport, int status, int supportNum) {
    }

    @Override
    public void onCollectionUpdated(int autoId, long loginUin, int isCollect) {
        if (autoId == 0) {
            AlbumGridDisplayFragment gridFragment = (AlbumGridDisplayFragment) getFragmentForStyle(DisplayStyle.DISPLAY_STYLE_GRID);
            if (gridFragment != null) {
            }
        }
    }

    @Override
    protected View createContentView() {
        // Returns null here, so each child gets a null content view unless a subclass overrides
        // this.
        return null;
    }

    @Override
    protected void initViews() {
        if (listEnabled) {
            // Each enabled style gets its own view from a separate createContentView call.
            listView = createContentView();
            AlbumListDisplayFragment fragment = AlbumListDisplayFragment.newInstance(listView, listLazyLoad, useToken, this);
            fragment.setShowDescription(showDescription);
            fragment.setSoftInputEnabled(enableSoftInput);
            fragment.setRefreshListener(this);
            fragment.setLoadListener(getOnFragmentChangeListener());
            putFragmentForStyle(DisplayStyle.DISPLAY_STYLE_LIST, fragment);
        }

        if (gridEnabled) {
            gridView = createContentView();
            AlbumGridDisplayFragment fragment = AlbumGridDisplayFragment.newInstance(gridView, gridLazyLoad, useToken, this, compactCards);
            fragment.setRefreshListener(this);
            fragment.setSoftInputEnabled(enableSoftInput);
            fragment.setLoadListener(getOnFragmentChangeListener());
            // Only the grid child receives the data-change listener; only the list child receives
            // showDescription.
            fragment.setDataListener(getOnDataChangeListener());
            putFragmentForStyle(DisplayStyle.DISPLAY_STYLE_GRID, fragment);
        }
    }
}
