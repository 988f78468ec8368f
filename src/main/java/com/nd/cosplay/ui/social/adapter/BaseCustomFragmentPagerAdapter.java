/*
 * Manages pager fragments through its own FragmentManager transaction, tagging each fragment by
 * subclass prefix and item id instead of position. instantiateItem and destroyItem queue attach,
 * add or detach operations on one shared transaction, opened lazily. finishUpdate commits that
 * transaction and runs it immediately. Because destroyItem detaches rather than removes, a
 * fragment stays in the FragmentManager and is reattached by tag later. setPrimaryItem moves the
 * menu and user-visible flags to the current page.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;

public abstract class BaseCustomFragmentPagerAdapter<T> extends BaseFragmentPagerAdapter<T>
{

    public BaseCustomFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
        currentTransaction = null;
        currentFragment = null;
        mFragmentManager = fm;
    }

    /**
     * A fragment already registered under the item's tag is reattached. Otherwise getItem builds a
     * new one, which is added to the pager container under that tag.
     */
    private Object attachItem(ViewGroup vg, int position)
    {
        if (currentTransaction == null)
        {
            currentTransaction = mFragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);
        String tag = fragmentTagForItem(itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null){
            Log.d("BaseCustomFragmentPagerAdapter", (new StringBuilder()).append("Attaching item #").append(itemId).append(": f=").append(fragment).toString());
            currentTransaction.attach(fragment);
        }else
        {
            fragment = getItem(position);
            Log.v("BaseCustomFragmentPagerAdapter", (new StringBuilder()).append("Adding item #").append(itemId).append(": f=").append(fragment).toString());
            currentTransaction.add(vg.getId(), fragment, fragmentTagForItem(itemId));
        }
        // Every page except the current one starts hidden from the menu and marked not
        // user-visible. updatePrimaryItem later turns these on for the page shown.
        if (fragment != currentFragment)
        {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /**
     * Prefix "ConcreteAlbumAdapter" and id 42 give "android:switcher: ConcreteAlbumAdapter:42".
     * Because the tag uses the item id, a moved item keeps its fragment, and items sharing an id
     * share one fragment.
     */
    private String fragmentTagForItem(long itemId)
    {
        return (new StringBuilder()).append("android:switcher: ").append(getTagPrefix()).append(":").append(itemId).toString();
    }

    /**
     * Clearing the field before executing lets the next attach or detach open a fresh transaction.
     * executePendingTransactions makes newly added fragments findable by tag at once.
     */
    private void commitTransaction(ViewGroup vg)
    {
        if (currentTransaction != null)
        {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Detach keeps the fragment and its state in the FragmentManager. Only its view is torn down.
     */
    private void detachItem(ViewGroup vg, int position, Object object)
    {
        if (currentTransaction == null)
        {
            currentTransaction = mFragmentManager.beginTransaction();
        }
        Log.v("BaseCustomFragmentPagerAdapter", (new StringBuilder()).append("Detaching item #").append(getItemId(position)).append(": f=").append(object).append(" v=").append(((Fragment)object).getView()).toString());
        currentTransaction.detach((Fragment)object);
    }

    /**
     * The old page loses its flags before the new one gains them. A null object only clears the
     * old page.
     */
    private void updatePrimaryItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = (Fragment)object;
        if (fragment != currentFragment)
        {
            if (currentFragment != null)
            {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null)
            {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    /**
     * Returns null when no fragment has been added for this position's item id.
     */
    public Fragment getExistingFragment(int position)
    {
        String tag = fragmentTagForItem(getItemId(position));
        return mFragmentManager.findFragmentByTag(tag);
    }

    protected abstract String getTagPrefix();

    public Fragment findFragmentByItemId(long itemId)
    {
        String tag = fragmentTagForItem(itemId);
        return mFragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void destroyItem(ViewGroup vg, int position, Object object)
    {
        detachItem(vg, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup vg)
    {
        commitTransaction(vg);
    }

    // POSITION_NONE: pages are always re-created when the data set changes
    @Override
    public int getItemPosition(Object object)
    {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup vg, int position)
    {
        return attachItem(vg, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        updatePrimaryItem(container, position, object);
    }

    /**
     * Shared by attachItem and detachItem until finishUpdate commits it.
     */
    private FragmentTransaction currentTransaction;
    private Fragment currentFragment;
    private final FragmentManager mFragmentManager;

}
