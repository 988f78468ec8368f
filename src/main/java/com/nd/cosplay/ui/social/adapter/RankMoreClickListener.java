/*
 * Handles a tap on a rank row's header container. It opens RankAlbumListActivity with the row's
 * ArtworkRank under "RankData" and the int 2 under "type".
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.cosplay.ui.social.activity.RankAlbumListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRank;

class RankMoreClickListener implements View.OnClickListener {
    final RankAdapter adapter;

    RankMoreClickListener(final RankAdapter adapter) {
        this.adapter = adapter;
    }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.getContext(), RankAlbumListActivity.class);
            Bundle bundle = new Bundle();
            // The container's tag must be an ArtworkRank; that object is serialized into the
            // bundle.
            bundle.putSerializable("RankData", (ArtworkRank)v.getTag());
            bundle.putInt("type", 2);
            intent.putExtras(bundle);
            adapter.getContext().startActivity(intent);
        }
    }
