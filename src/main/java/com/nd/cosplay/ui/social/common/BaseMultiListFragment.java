/*
 * Hosts one child fragment per display style inside R.id.friend_content and shows the one
 * registered for displayStyle. Subclasses register fragments with putFragmentForStyle, normally
 * from initViews. initViews runs once, when rootView is first inflated, and
 * showDisplayStyleFragment follows it. rootView survives view destruction: onDestroyView detaches
 * it from its old parent so a later onCreateView can return it again. Load-more and refresh calls
 * are passed on to the current child only when it implements the matching interface, and refresh
 * start and end go to listener when one is set.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Fragment that switch between 2 or more list display style.
 * 1. Switch sub fragment to another fragment with style is different, 2.Set list property, such as item count.
 *
 */
public abstract class BaseMultiListFragment extends BaseMainSubFragment implements SocialItemMarker, LoadMoreListener,
			RefreshStateListener {
	private static final String TAG = BaseMultiListFragment.class.getSimpleName();
	
	/**
	 * Host context; when it is still null at onCreateView, the activity is used instead.
	 */
	private Context context = null;
	
	protected static Gson gson = new GsonBuilder().create();
	
	/**
	 * Inflated once and returned by every later onCreateView call, so per-view setup in initViews
	 * also runs only once per instance.
	 */
	protected View rootView = null;
	
	protected int listPageSize = 10;
	protected int gridPageSize = 15;
	protected int pageSize = 10;
	
	/**
	 * The current display style.
	 */
	protected DisplayStyle displayStyle = DisplayStyle.DISPLAY_STYLE_GRID;
	
	private Fragment childFragment;                           // The child fragment currently shown
	
	/**
	 * Holds at most one fragment per style; registering a style again replaces the earlier
	 * fragment.
	 */
	private Map<DisplayStyle,Fragment> fragmentsByStyle = new HashMap<DisplayStyle,Fragment>();                 // The fragment display for different DisplayStyle.
	
	private RefreshStateListener listener = null;
	
	private ListScrollListener onFragmentChangeListener = null;
		
	private PageIndexProvider onDataChangeListener = null;
	
	private TouchEventListener onSelectionListener = null;
	
	private boolean hasChangedDisplay = true;    // Sub Fragment display style changed.
	
	public BaseMultiListFragment() {
	}
	
	public BaseMultiListFragment(Context context) {
		setContext(context);
	}
	
	/**
	 * With no child yet, the fragment is simply placed and committed with state loss allowed.
	 * Otherwise the old child is detached, the new one replaces it and is attached, and the
	 * transaction goes on the back stack, so Back returns to the previous style's fragment.
	 */
	private void switchChildFragment(int layoutId, Fragment newFragment) {
		if(childFragment != null) {
			getChildFragmentManager().beginTransaction().detach(childFragment)
									  .replace(layoutId, newFragment)
									  .attach(newFragment)
									  .addToBackStack(null)
									  .commit();
		} else {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.replace(layoutId, newFragment);
			transaction.commitAllowingStateLoss();
		}
		// Set at once, even though the transaction runs later, so an immediate second call sees
		// the new fragment as current.
		childFragment = newFragment;
	}
	
	/**
	 * Does nothing when no fragment is registered for displayStyle or when that fragment is
	 * already the child. This lets it be called repeatedly without stacking transactions.
	 */
	private void showDisplayStyleFragment() {
		if(fragmentsByStyle != null) {
			Fragment current = fragmentsByStyle.get(displayStyle);
			if(current != null && current != childFragment) { 
				switchChildFragment(R.id.friend_content, current);
			}
		}
	}
	
	private Fragment getCurrentFragment() {
		return childFragment;
	}
	
	/**
	 * Returns null when no fragment was registered for the style.
	 */
	protected Fragment getFragmentForStyle(DisplayStyle style) {
		Fragment current = fragmentsByStyle.get(style);
		return current;
	}
		
	public void setContext(Context context) {
		this.context = context;
	}

	protected void putFragmentForStyle(DisplayStyle style, Fragment fragment) {
		fragmentsByStyle.put(style, fragment);
	}

	public void setOnDataChangeListener(PageIndexProvider onDataChangeListener) {
		this.onDataChangeListener = onDataChangeListener;
	}

	public void setOnFragmentChangeListener(ListScrollListener onFragmentChangeListener) {
		this.onFragmentChangeListener = onFragmentChangeListener;
	}
	
	protected abstract View createContentView();
	
	@Override
	public void onRefreshStart() {
		if(listener != null) {
			listener.onRefreshStart();
		}
	}
	
	/**
	 * Called once, right before the style fragment is shown, so fragments registered here are the
	 * ones showDisplayStyleFragment finds.
	 */
	protected abstract void initViews();
	
	@Override
	public void onRefreshEnd() {
		if(listener != null) {
			listener.onRefreshEnd();
		}
	}
	
	/**
	 * Triggers a reload in the child by calling its onEditCancelled; in the pull-to-refresh
	 * activity below, that call resets paging to the first page and loads again.
	 */
	public void refreshCurrentFragment() {
		Fragment fragment = getCurrentFragment();
		if (fragment != null && fragment instanceof CommentEditCallback) {
			CommentEditCallback callback = (CommentEditCallback) fragment;
			callback.onEditCancelled();
		}
	}

	public ListScrollListener getOnFragmentChangeListener() {
		return onFragmentChangeListener;
	}

	public PageIndexProvider getOnDataChangeListener() {
		return onDataChangeListener;
	}

	public Context getHostContext() {
		return context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(getHostContext() == null) {
			setContext(getActivity());
		}
		// Guards the one-time inflate, setup and first fragment switch; later calls skip straight
		// to returning the kept view.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.activity_social_friend, container, false);
			initViews();
			showDisplayStyleFragment();
		}        
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView");
		// A view returned from onCreateView must have no parent, otherwise adding it to the new
		// container throws, so the kept view is removed from its old one here.
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume hasChangedDisplay:" + hasChangedDisplay);
		// A false flag is consumed once: it is reset to true, and the fragment for the current
		// displayStyle is shown.
		if(!hasChangedDisplay) {
			hasChangedDisplay = true;
			showDisplayStyleFragment();
		}
	}
	
	/**
	 * Load-more requests reach the visible child only; a child that is not a LoadMoreListener
	 * ignores them.
	 */
	@Override
	public void onLoadMore() {
		Fragment fragment = getCurrentFragment();
		if (fragment != null && fragment instanceof LoadMoreListener) {
			LoadMoreListener callback = (LoadMoreListener) fragment;
			callback.onLoadMore();
		}
	}
}
