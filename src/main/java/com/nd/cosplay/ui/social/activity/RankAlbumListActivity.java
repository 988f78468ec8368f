/*
 * Hosts a ranking list screen. onCreate reads an int "type" extra and a serializable "RankData"
 * extra, picks the matching fragment and title, and puts that fragment into rankAlbumMain. Type 1
 * casts the data to Rank and shows RankAlbumListFragment, type 2 casts it to ArtworkRank and shows
 * ArtworkRankFragment, and any other type finishes the activity. The action bar is then replaced
 * by a custom view, sized from the theme's action bar height and the screen width, that carries
 * the title. The custom back button and the home menu item both close the screen.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.CustomFragmentActivity;
import com.nd.cosplay.ui.social.artwork.ArtworkRankFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRank;
import com.nd.cosplay.ui.social.webapi.jsondata.Rank;

public class RankAlbumListActivity extends CustomFragmentActivity {
	private ActionBar actionBar;
	private int actionBarHeight;
	private int screenWidth;
	private String title ;
	private ImageButton backButton;
	Fragment contentFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_album);
		
		// getExtras() must not be null here, so callers have to put extras on the intent. A
		// missing "type" reads as 0 and ends in finish.
		int type = getIntent().getExtras().getInt("type");
		if (type == 1) {
			Rank rank = (Rank)getIntent().getExtras().getSerializable("RankData");
			contentFragment = new RankAlbumListFragment(rank);
			title = rank.getName();
		} else if(type == 2){
			ArtworkRank rank = (ArtworkRank)getIntent().getExtras().getSerializable("RankData");
			contentFragment = new ArtworkRankFragment();
			title = rank.getName();
		} else {
			// finish() does not return from onCreate, so return here before the steps below
			// run with contentFragment and title left null.
			finish();
			return;
		}
		
		getSupportFragmentManager().beginTransaction().replace(R.id.rankAlbumMain, contentFragment).commit();
		
		actionBar = getActionBar();
		
		// Custom actionbar
		TypedValue tv = new TypedValue();
		// If the theme has no actionBarSize, actionBarHeight and screenWidth stay 0, and the
		// custom view is given those zero sizes.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			screenWidth = getResources().getDisplayMetrics().widthPixels;
		}

		// This must run after actionBar is fetched, because setupActionBar and
		// setupCustomActionBar use it directly.
		setupActionBar();

	}
	
	private void setupCustomActionBar() {
		View customBarView = this.getLayoutInflater().inflate(
				R.layout.custom_actionbar_view, null);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		layoutParams.width = screenWidth;
		layoutParams.height = actionBarHeight;
		actionBar.setCustomView(customBarView, layoutParams);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(Gravity.CENTER);
		actionBar.setDisplayShowCustomEnabled(true);
		
		TextView textView = (TextView) customBarView
				.findViewById(android.R.id.title);
		textView.setText(title);
		initBackButton();
	}
    
    private void initBackButton() {
    	// The button is found through the action bar's custom view, so setCustomView must have run
    	// before this.
    	backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.backButton);
	    backButton.setOnClickListener(new RankAlbumCloseListener(this));
    }

	public void setupActionBar() {
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.removeAllTabs();
		setupCustomActionBar();
		actionBar.show();
	}
	
	/**
	 * 点击返回主界面操作
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
