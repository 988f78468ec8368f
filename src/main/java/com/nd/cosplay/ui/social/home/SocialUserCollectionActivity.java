/*
 * Shows one user's collections as two pages under a titled indicator: UserCollectionFragment and
 * then UserCollectionArtFragment, with titles added in the same order. The user id comes in
 * through the USER_ID intent extra, which start() puts there, and defaults to 0.
 */
package com.nd.cosplay.ui.social.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseViewPagerWithIndicatorActivity;

public class SocialUserCollectionActivity extends BaseViewPagerWithIndicatorActivity {
    private long userId=0;
	public SocialUserCollectionActivity() {
		this.titleResId = R.string.main_tabbar5_title;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

        // userId is read before super.onCreate() runs, so it is set ahead of anything the base
        // class does there.
        Intent intent = getIntent();
        if( intent != null ) {
            userId = intent.getLongExtra("USER_ID", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createFragments() {

        // The fragment order here must match the title order in createTitles.
        fragments.add(new UserCollectionFragment(null,userId,true));        //cosplay秀
        fragments.add(new UserCollectionArtFragment(null,userId,true));    //作品秀
    }

    @Override
    protected void createTitles() {
        titles.add(getString(R.string.user_collection_title1));
        titles.add(getString(R.string.user_collection_title2));
    }

    public static void start(Context context,long userId)
    {

        Intent intent = new Intent(context, SocialUserCollectionActivity.class);
        intent.putExtra("USER_ID", userId);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
