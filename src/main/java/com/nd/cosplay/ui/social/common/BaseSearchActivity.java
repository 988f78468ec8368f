/*
 * Builds a search screen whose action bar is replaced by a custom layout holding a SearchView, a
 * back button and a search button. initViews runs setupActionBar, which inflates that layout,
 * finds the buttons and styles the SearchView. The styling partly looks up platform view ids by
 * name and partly uses reflection on SearchView's private fields. initListeners attaches the
 * button listeners, and search intents delivered to the running activity are passed to search.
 */
package com.nd.cosplay.ui.social.common;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.social.search.Searchable;

import java.lang.reflect.Field;

public abstract class BaseSearchActivity extends BaseActivity implements Searchable {
	protected int layoutId = 0; //0表示为空，需各子类初始化
	public SearchView searchView;
	protected Button searchButton;
	protected ActionBar actionBar;
	private ImageButton backButton;
	protected boolean autoFocus = true;
	
	@Override
	public void setSearchState(int textLength) {
	}
	
	/**
	 * Each listener is attached only if setupActionBar found its button.
	 */
	private void setClickListeners() {
		if (backButton != null)
			backButton.setOnClickListener(new SearchButtonListener(this));
		if (searchButton != null)
			searchButton.setOnClickListener(new SearchSubmitListener(this));
	}
	
	private void tintSearchText() {
		Context searchViewContext = searchView.getContext();
		// The platform id is looked up by name at runtime; when it is not found, getIdentifier
		// returns 0, no view is found and the styling is skipped.
		int textViewID = searchViewContext.getResources().getIdentifier("android:id/search_src_text", null, null);
		EditText searchEditText = (EditText) searchView.findViewById(textViewID);
		if (searchEditText != null) {
			searchEditText.setTextColor(Color.WHITE);
			searchEditText.setHintTextColor(Color.GRAY);
			searchEditText.setSelectAllOnFocus(true);
		}
	}
	
	private void setSearchBackground() {
		Context searchViewContext = searchView.getContext();
		int plateId = searchViewContext.getResources().getIdentifier("android:id/search_plate", null, null);
		View plateView = (View) searchView.findViewById(plateId);
		if (plateView != null)
			plateView.setBackgroundResource(R.drawable.shape_roundcorner_rect_white);
	}
	
	private void setCursorDrawable() {
		// 修改光标
        Class<?> clazz = searchView.getClass();
        try {
            // Reads the SearchView's private text field, then climbs three superclasses from its
            // runtime class to reach the class that declares mCursorDrawableRes, and sets the
            // cursor drawable there. Only the three listed exceptions are caught and printed.
            Field queryEdtField = clazz.getDeclaredField("mQueryTextView");
            queryEdtField.setAccessible(true);

            Object queryEdt = queryEdtField.get(searchView);

            Field cursorDrawableField = queryEdt.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mCursorDrawableRes");
            cursorDrawableField.setAccessible(true);
            cursorDrawableField.set(queryEdt, R.drawable.search_cursor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
	}
	
	private void setIcons() {
		try {
			// Replaces the close button image, then hides the hint magnifier by giving it zero
			// size. If mSearchHintIcon holds no ImageView, mCollapsedIcon is tried instead; a
			// missing mSearchHintIcon field jumps straight to the catch, so mCollapsedIcon is not
			// tried in that case.
			Field searchField = SearchView.class.getDeclaredField("mCloseButton");
			searchField.setAccessible(true);
			ImageView closeBtn = (ImageView) searchField.get(searchView);
			if (closeBtn != null)
				closeBtn.setImageResource(R.drawable.search_exit);
			searchField = SearchView.class.getDeclaredField("mSearchHintIcon");
			searchField.setAccessible(true);
			Object iconView = searchField.get(searchView);
			if (iconView instanceof ImageView) {
				ImageView icon = (ImageView)iconView;
				if (icon != null) {
					icon.setImageResource(R.drawable.search_icon);
					// 设置宽度为0，去掉search左边的放大镜
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
					icon.setLayoutParams(lp);
				}
			} else {
				searchField = SearchView.class.getDeclaredField("mCollapsedIcon");
				searchField.setAccessible(true);
				iconView = searchField.get(searchView);			
				if (iconView instanceof ImageView) {
					ImageView icon = (ImageView)iconView;
					if (icon != null) {
						icon.setImageResource(R.drawable.search_icon);
						// 设置宽度为0，去掉search左边的放大镜
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
						icon.setLayoutParams(lp);
					}
				}
			}
		} catch (NoSuchFieldException e) { 
			Log.e("SearchView", e.getMessage(), e);
		} catch (IllegalAccessException e) {
			Log.e("SearchView", e.getMessage(), e);
		}
	}
	
	private void initSearchView() {
		// The custom view comes from setupActionBar, so this must run after setCustomView; if the
		// layout lacks search_view, nothing is styled and no listeners are set.
		searchView = (SearchView) getActionBar().getCustomView().findViewById(R.id.search_view);
		if (searchView != null) {
			tintSearchText();
			setCursorDrawable();
			setSearchBackground();
			setIcons();
			// clearSearchFocus also makes the view unfocusable, so it stays unfocused until it is
			// made focusable again.
			if (autoFocus)
				searchView.requestFocus();
			else
				clearSearchFocus();
			searchView.setOnCloseListener(new SearchCloseListener(this));
			searchView.setOnQueryTextListener(new SearchQueryListener(this));
		}
	}

	@Override
	protected void initLayout() {
		setContentView(layoutId);
	}

	@Override
	protected void initViews() {
		actionBar = getActionBar();
		// With no action bar, the custom bar, buttons and search view are never set up.
		if (actionBar != null) {
			setupActionBar();
			actionBar.show();
		}
	}

	@Override
	protected void initListeners() {
		setClickListeners();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onReady() {
		
	}
	
	protected void setupActionBar() {
		// hide the home button
		View home = findViewById(android.R.id.home);
		if (home != null) {
			((View)home.getParent()).setVisibility(View.GONE);
			home.setVisibility(View.GONE);
		}
		View customBar = getLayoutInflater().inflate(R.layout.layout_searchview_actionbar, null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		actionBar.setCustomView(customBar, layout);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		// setDisplayOptions below is given a single flag, which replaces all display options and
		// leaves only the custom view shown, whatever these calls set.
		actionBar.setDisplayShowCustomEnabled(true);
		// remove the default back iconButton
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// Looked up after setCustomView; setClickListeners depends on these fields.
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.title_back_btn);
		searchButton = (Button) getActionBar().getCustomView().findViewById(R.id.search_btn);
		initSearchView();
	}
	
	@Override
	public int getSearchState() {
		return 0;
	}
	
	public void clearSearchFocus() {
		searchView.clearFocus();
		searchView.setFocusable(false);
		searchView.setFocusableInTouchMode(false);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null)
			return;
		
		// Only ACTION_SEARCH intents start a search; a missing query extra is logged as "null".
		if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SEARCH)) {
			String query = intent.getStringExtra(SearchManager.QUERY);
	
			Log.d("BaseSearchActivity", String.valueOf(query));
	
			search(query);
		}
	}

}
