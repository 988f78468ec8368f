/*
 * Hosts a three-page ViewPager (two AttentionDynamicFragment feeds and a message page) with three
 * radio tabs and a custom action bar. Tab clicks and page changes go to listener objects that hold
 * this fragment. Events 4 and 17 to 20 from EventCenter are registered in onCreateView and removed
 * in onDetach; they switch to the first page or set session flags and tab badges.
 * refreshTabNewTips redraws the badges from those flags on resume, and getInstance keeps a single
 * shared instance.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.widget.NewTipRadioButton;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.social.adapter.DynamicPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DynamicMainFragment extends BaseFragment implements EventListener{
    private DynamicPagerAdapter pagerAdapter;
    private ActionBar actionBar;
    private static DynamicMainFragment instance = null;
    /**
     * Creates the shared instance on first use, checking again inside the class lock so concurrent
     * callers get one object.
     */
    public static DynamicMainFragment getInstance() {
        if (instance == null) {
            synchronized (DynamicMainFragment.class) {
                if (instance == null) {
                    instance = new DynamicMainFragment();
                }
            }
        }
        return instance;
    }
    ViewPager viewPager;
    List<Fragment> pages;
    NewTipRadioButton firstTab;
    NewTipRadioButton secondTab;
    NewTipRadioButton thirdTab;
    /**
     * Index of the page shown; initViewPager sets it to 0.
     */
    int currentItem ;
    private static String logTag = DynamicMainFragment.class.getSimpleName();

    private AttentionDynamicFragment attentionDynamicFragment;
    private AttentionDynamicFragment otherDynamicFragment;
    private AttentionDynamicMessageFragment messageFragment;
    /**
     * The listener objects are created in field initializers, so they exist before onCreateView
     * attaches them.
     */
    private View.OnClickListener tabClickListener = new DynamicTabClickListener(this);

    private void initTabs(View view){
        // The three tab buttons in order; the second and third also carry the new-item badges that
        // onEvent and refreshTabNewTips control.
        firstTab = (NewTipRadioButton)view.findViewById(R.id.rb_main_dynamic_tab);
        secondTab = (NewTipRadioButton)view.findViewById(R.id.rb_main_dynamic_messages);
        thirdTab = (NewTipRadioButton)view.findViewById(R.id.rb_main_dynamic_my_messages);

        firstTab.setOnClickListener(tabClickListener);
        secondTab.setOnClickListener(tabClickListener);
        thirdTab.setOnClickListener(tabClickListener);
    }

    private void initViewPager(View view){
        viewPager = (ViewPager)view.findViewById(R.id.main_dynamic_pager);
        // Positions 0, 1 and 2 in pages follow this order of adds: first feed, second feed,
        // messages.
        attentionDynamicFragment = new AttentionDynamicFragment(1,true);
        otherDynamicFragment = new AttentionDynamicFragment(2);
        messageFragment = new AttentionDynamicMessageFragment(false);
        pages = new ArrayList<Fragment>();
        pages.add(attentionDynamicFragment);
        pages.add(otherDynamicFragment);
        pages.add(messageFragment);
        pagerAdapter = new DynamicPagerAdapter(getChildFragmentManager(),pages);

        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // pages does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // pageChangeListener is assigned in its field initializer, which runs at construction,
        // before this call.
        viewPager.setOnPageChangeListener(pageChangeListener);
        currentItem = 0;
        viewPager.setCurrentItem(currentItem,false);
    }

    ViewPager.SimpleOnPageChangeListener pageChangeListener = new DynamicPageChangeListener(this);

    @Override
    public void onEvent(int eventType, Object data) {
        // 17 and 19 set and clear userCode along with the second tab's badge; 18 and 20 do the
        // same for userType and the third tab. These branches use views that exist only after
        // onCreateView, where the listener is registered.
        if(eventType == 4){
            viewPager.setCurrentItem(0);
        }else if(eventType == 17){
            UserSession.getInstance().userCode = 1;
            secondTab.setShowNew(true);
        }else if(eventType == 18){
            UserSession.getInstance().userType = 1;
            thirdTab.setShowNew(true);
        }else if(eventType == 19){
            UserSession.getInstance().userCode = 0;
            secondTab.setShowNew(false);
        }else if(eventType == 20){
            UserSession.getInstance().userType = 0;
            thirdTab.setShowNew(false);
        }
    }

    public void refreshActionBar(){
        // Does nothing when onCreateView found no action bar.
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            // Clears any tabs and standard navigation left on the bar, then installs a centered
            // custom view that fills it.
            actionBar.removeAllTabs();
            final View customNav = getActivity().getLayoutInflater().inflate(R.layout.actionbar_custom_center_dynamic, null);
            // Set the custom navigation view
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            );
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setCustomView(customNav, lp);

            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);
            actionBar.setDisplayShowCustomEnabled(true);

            actionBar.show();
        }
    }

    public void refreshTabNewTips(){
        // Skipped until initTabs has run; a flag of 1 shows the badge, and any other value hides
        // it.
        if(secondTab == null || thirdTab == null)return;
        if(UserSession.getInstance().userCode == 1){
            secondTab.setShowNew(true);
        }else{
            secondTab.setShowNew(false);
        }
        if(UserSession.getInstance().userType == 1){
            thirdTab.setShowNew(true);
        }else{
            thirdTab.setShowNew(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has stored actionBar.
        refreshActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dynamic_main,container,false);
        // Fetched here so that refreshActionBar, called later from onActivityCreated, has it.
        actionBar = getActivity().getActionBar();

        initTabs(contentView);
        initViewPager(contentView);
        // Each registration here is matched by an unregister in onDetach.
        EventCenter.registerListener(4,this);
        EventCenter.registerListener(17,this);
        EventCenter.registerListener(18,this);
        EventCenter.registerListener(19,this);
        EventCenter.registerListener(20,this);
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventCenter.unregisterListener(4,this);
        EventCenter.unregisterListener(17,this);
        EventCenter.unregisterListener(18,this);
        EventCenter.unregisterListener(19,this);
        EventCenter.unregisterListener(20,this);
        try {
            // Sets the support Fragment's private child manager field to null by reflection; if
            // the field is missing or inaccessible, the detach fails with a RuntimeException.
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
        // Paired with onPageStart in onResume under the same tag.
        AnalyticsHelper.onPageEnd(logTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the badges from session flags that onEvent may have changed while this screen
        // was paused.
        refreshTabNewTips();
        AnalyticsHelper.onPageStart(logTag);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
