/*
 * Hosts a tabbed ViewPager of searchable pages and passes searches and resets on to those pages.
 * Until the view exists, a request is kept in pendingAction and carried out in onCreateView.
 * Subclasses add tab titles in createPages, which runs after pageTitles is created and before the
 * adapter is built from it. The same pendingAction value is exposed through
 * getSearchState/setSearchState, so an outer pager can treat this fragment as one of its pages.
 */
package com.nd.cosplay.ui.social.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchViewPagerFragment
        extends BaseFragment implements Searchable, SearchPageHost{
    private static final String TAG = BaseSearchViewPagerFragment.class.getSimpleName();

    protected int layoutId = R.layout.fragment_search_viewpager;
    protected int viewPagerId = R.id.viewpager;
    protected int tabIndicatorId = R.id.tab_indicator;

    protected boolean enabled = true;
    protected ViewPager viewPager;
    protected TabPageIndicator tabIndicator;
    protected int currentPage;
    protected SocialSearchPagerAdapter pagerAdapter;
    protected List<String> pageTitles;
    private Context context;
    /**
     * Called only from initViewPager. addPageTitle works only during or after this call, because
     * pageTitles is null before it.
     */
    public abstract void createPages();

    private String searchKey = "";
    protected View rootView = null;
    private boolean viewCreated = false;
    // 视图创建前待执行的操作：0 搜索，2 清空，-1 无
    private int pendingAction = -1;

    /**
     * Outside code can overwrite pendingAction here. For example, setting it to 0 makes the next
     * onCreateView search again with the stored key.
     */
    @Override
    public void setSearchState(int action) {pendingAction = action;};
    public void setSearchKey(String key) {searchKey = key;};
    public void addPageTitle(String title) { pageTitles.add(title); };
    public Context getContext() { return context; };
    public String getSearchKey() { return searchKey; };
    public int getCurrentPage() { return currentPage; };
    public TabPageIndicator getTabIndicator() {return tabIndicator;};
    public SocialSearchPagerAdapter getPagerAdapter() {return pagerAdapter;};
    @Override
    public int getSearchState() { return pendingAction; };

    @Override
    public void reset() {
        setSearchKey("");
        // Before the view exists, a reset only clears the key and marks a clear (2) for
        // onCreateView to carry out.
        if(!viewCreated) {
            pendingAction = 2;
        }
        else {
            clearSearch();
        }
    }

    private void applyPendingAction() {
        switch (pendingAction) {
            case 0:
                applySearch();
                break;
            case 2:
                clearSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Searches a newly selected page unless it is already searching (state 1) or the key is blank.
     * For example, with key "cat", a page left in state 0 by applySearch is searched when it is
     * selected, but a page in state 1 is not.
     */
    void selectPage(int position) {
        Log.d(TAG, "selected page:" + position);

        // Positions at or beyond the adapter's count are ignored.
        if (position < pagerAdapter.getCount()) {
            Fragment frag = pagerAdapter.getFragment(position);
            if (frag != null) {
                currentPage = position;

                // 如果状态不为正在搜索，则进行搜索
                if (frag instanceof Searchable) {
                    Searchable pageFragment = (Searchable) frag;
                    if (pageFragment.getSearchState() != 1
                            && getSearchKey().trim().length() != 0)
                        pageFragment.search(getSearchKey());
                }
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) rootView.findViewById(viewPagerId);
        // Keeps one page on each side of the current page alive, so their fragments, and their
        // search state, survive nearby swipes.
        viewPager.setOffscreenPageLimit(1);

        pageTitles = new ArrayList<String>();
        createPages();

        // Starts on page 0, matching the pager's first item, which initTabIndicator then selects.
        currentPage = 0;
        pagerAdapter = new SocialSearchPagerAdapter(getChildFragmentManager(), pageTitles, this);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initTabIndicator() {
        tabIndicator = (TabPageIndicator) rootView.findViewById(tabIndicatorId);
        tabIndicator.setViewPager(this.viewPager);
        tabIndicator.setCurrentItem(currentPage);
        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void clearSearch() {
        Log.d(TAG, "clear");

        // Loops over every title, but pages whose fragment the adapter returns as null are skipped
        // and keep their old results.
        for (int i = 0; i < pagerAdapter.getTitles().size(); i++) {
            Fragment frag = pagerAdapter.getFragment(i);
            if (frag != null && frag instanceof Searchable) {
                Searchable pageFragment = (Searchable) frag;
                pageFragment.reset();
            }
        }

        // Clearing the pending value stops a later onCreateView from clearing again.
        pendingAction = -1;
    }

    /**
     * Only the visible page runs the search. Pages that are already created are set to state 0
     * instead, so selectPage searches each one when the user opens it. If the current page has no
     * fragment yet, pendingAction is left as it was, so a pending 0 is tried again on the next
     * onCreateView.
     */
    private void applySearch() {
        Log.d(TAG, "search key:" + getSearchKey());

        Fragment frag = pagerAdapter.getFragment(currentPage);
        if (frag != null && frag instanceof Searchable) {
            Searchable pageFragment = (Searchable) frag;
            pageFragment.search(getSearchKey());

            // 重置其他页面的状态
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (i != currentPage) {
                    Fragment pageFrag = pagerAdapter.getFragment(i);
                    if (pageFrag != null) {
                        // This cast assumes every page fragment implements Searchable.
                        Searchable otherPage = (Searchable) pageFrag;
                        otherPage.setSearchState(0);
                    }
                }
            }

            pendingAction = 1;
        }
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    protected void createView(LayoutInflater inflater, final ViewGroup container)
    {
        rootView = inflater.inflate(layoutId, container, false);

        initViewPager();
        initTabIndicator();
    }

    @Override
    public void search(String key)
    {
        setSearchKey(key);

        // Before the view exists, the key is stored and a search (0) is marked for onCreateView.
        if(!viewCreated) {
            pendingAction = 0;
        }
        else {
            applySearch();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(getContext() == null)
            setContext(getActivity());

        // rootView survives onDestroyView and is reused, so the pager and tabs are built only
        // once.
        if(rootView == null)
        {
            createView(inflater, container);
            viewCreated = true;
        }

        // Runs on every onCreateView, so a search or clear requested before the view existed
        // happens here. Values 1 and -1 do nothing.
        applyPendingAction();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        Log.d(TAG, "onDestroyView");

        // rootView is reused, so it must be removed from its old parent before it is returned
        // again. Android does not let a view that still has a parent be added to another
        // container.
        if(rootView != null && rootView.getParent() != null)
        {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            vp.removeView(rootView);
        }

        super.onDestroyView();
    }
}
