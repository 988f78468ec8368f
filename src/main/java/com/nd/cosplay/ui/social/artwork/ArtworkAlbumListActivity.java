/*
 * Screen that shows the albums related to one artwork. start packs the ArtworkInfo into the intent
 * under the key "ArtworkInfo", prepareData reads it back, and createFragment hands it to an
 * ArtworkAlbumListFragment. The fragment only receives the artwork if prepareData has run before
 * createFragment.
 */
package com.nd.cosplay.ui.social.artwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.common.BaseListDisplayActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

public class ArtworkAlbumListActivity extends BaseListDisplayActivity {

	private ArtworkInfo artworkInfo;

	public ArtworkAlbumListActivity() {
		titleResId = R.string.title_artwork_album_list;
	}

	public static void start(Context context, ArtworkInfo importData) {
		Intent intent = new Intent(context, ArtworkAlbumListActivity.class);
		// NEW_TASK lets start be called with a context that is not an Activity, such as the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ArtworkInfo", importData);
		context.startActivity(intent);
	}

	@Override
	protected Fragment createFragment() {
		return new ArtworkAlbumListFragment(artworkInfo);
	}

	@Override
	protected void prepareData() {
		Bundle bundle = getIntent().getExtras();
		// The key must match the one written in start.
		artworkInfo = (ArtworkInfo) bundle.getSerializable("ArtworkInfo");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}
}
