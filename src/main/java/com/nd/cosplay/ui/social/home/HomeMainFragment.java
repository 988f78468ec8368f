/*
 * Hosts the social home screen: a ViewPager of five feed fragments paired with action-bar tabs
 * that carry the same titles. onCreateView captures the activity's action bar and builds the
 * pager. onActivityCreated then builds the tabs from the fragments and tabTitles lists that the
 * pager setup filled, so the pager setup must run first. Tab selection drives the pager through
 * ViewPagerTabListener, page changes go to HomePageChangeListener, and currentTab is the index
 * both start from. One instance is shared through getInstance, and onDetach clears its child
 * fragment manager before any later attach.
 */
package com.nd.cosplay.ui.social.home;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.ViewPagerTabListener;
import com.nd.cosplay.ui.social.adapter.SocialHomePagerAdapter;
import com.nd.cosplay.ui.social.common.DisplayStyle;
import com.nd.cosplay.ui.social.common.LoadMoreListener;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseFragment {
    private static HomeMainFragment sInstance;
    private static String TAG = HomeMainFragment.class.getSimpleName();

    private ViewPager viewPager;
    private SocialHomePagerAdapter pagerAdapter;
    List<Fragment> fragments;
    List<String> tabTitles;
    int currentTab;
    private ActionBar actionBar;
    private ImageButton publishButton;
    private ImageButton searchButton;

    private DisplayStyle displayStyle = DisplayStyle.DISPLAY_STYLE_GRID;

    ViewPager.SimpleOnPageChangeListener pageListener = new HomePageChangeListener(this);

    /**
     * Creates the shared instance lazily. The second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static HomeMainFragment getInstance() {
        if (sInstance == null) {
            synchronized (HomeMainFragment.class) {
                if (sInstance == null) {
                    sInstance = new HomeMainFragment();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the five pages and their titles in matching order, because the adapter and the tab
     * loop in setupActionBar pair fragments.get(i) with tabTitles.get(i). A page added to one list
     * needs a title at the same index in the other.
     */
    private void initViewPager (View view) {
        viewPager = (ViewPager) view.findViewById(R.id.vp_social_home);

        SocialRecommendFragment fragmentRecommend = new SocialRecommendFragment();
        SocialNewFragment fragmentNew = new SocialNewFragment();
        SocialHotFragment fragmentHot = new SocialHotFragment();
        SocialArtworkFragment fragmentArtwork = new SocialArtworkFragment();
        SocialRankFragment fragmentRank = new SocialRankFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(fragmentRecommend);
        fragments.add(fragmentNew);
        fragments.add(fragmentHot);
        fragments.add(fragmentArtwork);
        fragments.add(fragmentRank);

        tabTitles = new ArrayList<String>();
        tabTitles.add(getActivity().getString(R.string.social_viewpage_title_recommend));
        tabTitles.add(getActivity().getString(R.string.social_viewpage_title_new));
        tabTitles.add(getActivity().getString(R.string.social_viewpage_title_hot));
        tabTitles.add(getActivity().getString(R.string.social_viewpage_title_artwork));
        tabTitles.add(getActivity().getString(R.string.social_viewpage_title_rankinglist));

        pagerAdapter = new SocialHomePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // ViewPager treats any limit below 1 as 1, so the pages next to the current one are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);

        currentTab = 0;
        // Starts on page 0 without a scroll animation; setupActionBar later selects the tab at the
        // same index.
        viewPager.setCurrentItem(currentTab, false);

        // Only the first page is asked to load here, and only if it implements LoadMoreListener.
        if (fragmentRecommend instanceof LoadMoreListener) {
            ((LoadMoreListener) fragmentRecommend).onLoadMore();
        }
    }

    /**
     * Must run after the custom view is installed, because both buttons are looked up inside
     * getCustomView(); setupActionBar calls it right after setCustomView. The btn_topback id
     * serves as the publish button.
     */
    private void initActionBarButtons() {
        publishButton = (ImageButton) getActivity().getActionBar().getCustomView()
                .findViewById(R.id.btn_topback);
        publishButton.setOnClickListener(new PublishClickListener(this));

        searchButton = (ImageButton) getActivity().getActionBar().getCustomView()
                .findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new HomeSearchClickListener(this));
    }

    /**
     * Does nothing when onCreateView found no action bar. It depends on fragments, tabTitles and
     * viewPager from initViewPager, which is why it is called from onActivityCreated, after
     * onCreateView.
     */
    public void setupActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);

            View v = getActivity().getLayoutInflater().inflate(2130903324, null);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.FILL_PARENT,
                    ActionBar.LayoutParams.FILL_PARENT,
                    Gravity.LEFT);
            actionBar.setCustomView(v, lp);
            initActionBarButtons();

            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            // Removing the old tabs first keeps repeated calls of this public method from stacking
            // duplicate tabs.
            actionBar.removeAllTabs();

            // One listener serves every tab, and each tab also carries the pager as its tag.
            ViewPagerTabListener l = new ViewPagerTabListener(viewPager);
            for (int i=0; i<fragments.size(); i++) {
                ActionBar.Tab tab = actionBar.newTab();
                tab.setText(tabTitles.get(i));
                tab.setTabListener(l);
                actionBar.addTab(tab);
                tab.setTag(viewPager);
            }
            // Keeps the tab strip in step with the pager's starting page, which is 0 on first
            // setup.
            actionBar.selectTab(actionBar.getTabAt(currentTab));

            SocialUiUtils.adjustTabContainerHeight(getActivity());

            // DISPLAY_SHOW_HOME is set above, so the home view and its parent container are hidden
            // here directly.
            View logo = getActivity().findViewById(android.R.id.home);
            if (logo != null) {
                logo.setVisibility(View.GONE);
                if (logo.getParent() != null && logo.getParent() instanceof View) {
                    View par = (View)logo.getParent();
                    par.setVisibility(View.GONE);
                }
            }
            actionBar.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903323, container, false);
        // May be null when the activity has no action bar; setupActionBar checks for that.
        actionBar = getActivity().getActionBar();

        displayStyle = DisplayStyle.DISPLAY_STYLE_GRID;

        initViewPager(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the fragment's private child fragment manager through reflection.
        try {
            // Because getInstance hands out one long-lived object, the next attach starts with a
            // new child manager instead of the detached one. A renamed or missing field becomes a
            // RuntimeException thrown from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end and page-start analytics events are paired by TAG in onPause and onResume.
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }
}
