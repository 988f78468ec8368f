/*
 * Runs a search screen that shows one fragment at a time in a single container, switching between
 * a history page and a results page. Subclasses supply both pages, which initViews creates. search
 * passes the key to the history page (if there is one) and to the results page, then switches to
 * results. reset switches back to history and resets the results page. shownFragment holds the
 * fragment currently attached, so the next switch can detach it first.
 */
package com.nd.cosplay.ui.social.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.common.BaseSearchActivity;

public abstract class BaseSearchFragmentActivity extends BaseSearchActivity {
    private static final String TAG = BaseSearchFragmentActivity.class.getSimpleName();

    // 搜索结果页
    public Fragment searchFragment;
    // 搜索历史页
    protected Fragment historyFragment;
    // 搜索页是否显示
    protected boolean searchShown = true;

    protected Fragment shownFragment = null;

    public BaseSearchFragmentActivity()
    {
        // Subclasses inherit this layout unless they assign their own layoutId.
        layoutId = R.layout.activity_search_layout;
    }

    protected abstract Fragment createSearchFragment();

    /**
     * 切换显示的Fragment
     */
    public void replaceFragment(int containerViewId, Fragment fragment)
    {
        // After the first switch, the old fragment is detached in the same transaction that adds
        // the new one. The first call has nothing to detach, so it only replaces.
        if(shownFragment != null)
        {
            getSupportFragmentManager().beginTransaction().detach(shownFragment).
                    replace(containerViewId, fragment).attach(fragment).commit();
        }
        else
        {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commit();
        }

        shownFragment = fragment;
    }

    @Override
    public void search(String key)
    {
        // A blank or whitespace-only key shows a toast and returns. Neither page is touched, and
        // focus stays in the search box.
        if(key.trim().length() == 0)
        {
            ToastUtils.showToast(getContext(), R.string.diy_draft_delete_no_select);
            return;
        }

        if(historyFragment != null) {
            // The history page must implement Searchable. In SearchHistoryFragment, this call
            // records the key in the saved history.
            Searchable historyFrag = (Searchable) historyFragment;
            if (historyFrag != null) {
                historyFrag.search(key);
            }

            // The switch to results happens only when a history page exists. Without one,
            // initViews already shows the results page.
            setSearchShown(true);
        }

        if(searchFragment instanceof Searchable)
        {
            Searchable fragment = (Searchable)searchFragment;
            if(fragment != null)
                fragment.search(key);
        }

        clearSearchFocus();
    }

    /**
     * 设置搜索结果页是否显示，不显示时显示搜索历史页
     * @param shown 是否显示搜索结果页
     */
    protected void setSearchShown(boolean shown)
    {
        // Nothing happens when the requested state is already current, so repeated searches don't
        // start new fragment transactions.
        if(searchShown != shown) {
            searchShown = shown;

            if(!searchShown) {
                showFragment(historyFragment);
            }
            else
            {
                showFragment(searchFragment);
            }
        }
    }

    private void showFragment(Fragment fragmentToShow) {
        replaceFragment(R.id.content_fragment, fragmentToShow);
    }

    protected abstract Fragment createHistoryFragment();

    @Override
    protected void initViews()
    {
        super.initViews();
        searchFragment = createSearchFragment();
        // A failed creation is only logged, and the code goes on to create the history page.
        if(searchFragment == null) {
            Log.e(TAG, "new search fragment failed.");
        }
        historyFragment = createHistoryFragment();
        // When there is a history page, the screen opens on it with searchShown false. Otherwise
        // it opens straight on the results page.
        if(historyFragment != null) {
            searchShown = false;
            showFragment(historyFragment);
        }
        else {
            searchShown = true;
            showFragment(searchFragment);
        }
    }

    @Override
    public void reset()
    {
        // Only screens with a history page switch back to it on reset.
        if(historyFragment != null) {
            setSearchShown(false);
        }
        if(searchFragment instanceof Searchable) {
            Searchable fragment = (Searchable) searchFragment;
            if (fragment != null)
                fragment.reset();
        }
    }
}
