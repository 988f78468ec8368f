/*
 * Handles taps on a rank row's three preview images and opens the artwork viewer. The tapped image
 * decides the start index, and at most three artworks are passed. A view with no ArtworkRank tag
 * does nothing.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRank;

class RankArtworkClickListener implements View.OnClickListener {
    final RankAdapter adapter;

    RankArtworkClickListener(final RankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
        public void onClick(View v) {
            ArtworkRank data = (ArtworkRank) v.getTag();
            if(data != null)
            {
                // Caps the count at three, to match the three image slots. A rank with 5 artworks
                // passes 3, and one with 2 passes 2.
                int itemCount = data.getData().size() < 3 ? data.getData().size() : 3;

                int startIx = 0;

                // The view id decides the start index. Tapping rank_thumb_image starts at 1, and
                // any other id keeps 0.
                switch (v.getId()){
                    case R.id.rank_avatar_image:
                        startIx = 0;
                        break;
                    case R.id.rank_thumb_image:
                        startIx = 1;
                        break;
                    case R.id.rank_more_image:
                        startIx = 2;
                        break;
                }
                ActivityUtil.startConcreteArtworkActivity(adapter.getContext(), adapter.pageSize,
                        startIx, true, true,
                        data.getData(), itemCount, false, null, null, null, null);

            }

        }
    }
