/*
 * Single-page search pager for topics. createPages adds one untitled page. Each page is a
 * TopicSearchFragment that gets the selection callback and is told to search the container's
 * current key as soon as it is built. The tab indicator is hidden, since it would have only one
 * tab.
 */
package com.nd.cosplay.ui.topic;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.ui.social.search.BaseSearchViewPagerFragment;
import com.nd.cosplay.ui.social.search.Searchable;

@SuppressLint("ValidFragment")
public class TopicSearchContainerFragment extends BaseSearchViewPagerFragment {

    public TopicSelectionCallback listener;

    /**
     * The framework re-creates fragments through an empty constructor; one built this way has no
     * listener, and its page keeps the base default.
     */
    TopicSearchContainerFragment() {

    }

    TopicSearchContainerFragment(int page, TopicSelectionCallback aListener) {
        currentPage = page;
        listener = aListener;
    }

    public static TopicSearchContainerFragment newInstance(int page, TopicSelectionCallback aListener) {
        TopicSearchContainerFragment container = new TopicSearchContainerFragment(page, aListener);
        return container;
    }

    @Override
    public Fragment createPageFragment(int page) {
        Fragment fragment;
        fragment = TopicSearchFragment.newInstance(listener);
        // The search key is applied at creation, so the new page starts with the container's
        // current query.
        if (fragment != null && fragment instanceof Searchable) {
            Searchable searchable = (Searchable) fragment;
            searchable.search(getSearchKey());
        }
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container) {
        super.createView(inflater, container);
        tabIndicator.setVisibility(View.GONE);
    }

    @Override
    public void createPages() {
        addPageTitle("");
    }

}
