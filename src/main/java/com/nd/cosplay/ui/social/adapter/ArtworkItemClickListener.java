/*
 * Click handler for artwork grids that joins the artworks of all sections in list order and opens
 * the paged viewer at the tapped artwork's index within that joined list.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionArtStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ArtworkItemClickListener implements AdapterView.OnItemClickListener {
    final ArtworkCollectionAdapter adapter;

    ArtworkItemClickListener(ArtworkCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(
            AdapterView<?> adapterView,
            View view,
            int position,
            long id
    ) {
        Iterator<UserCollectionArtStruct> itor = adapter.pics.iterator();
        List<ArtworkInfo> lists = new ArrayList<ArtworkInfo>();
        int bytePos = position;
        int sum = 0;
        while (itor.hasNext()) {
            UserCollectionArtStruct pic = itor.next();
            String time = pic.getmCollectionTime();
            // sum holds the number of artworks in earlier sections, so with sections of 4 and 6
            // artworks and this grid being the second, tapping cell 1 opens index 5; if no time
            // matches, the raw position is used.
            if (adapter.collectionTime.equals(time)) {
                bytePos = position + sum;
            }
            sum += pic.getPics().size();
            lists.addAll(pic.getPics());
        }

        adapter.showPage(bytePos, true, true,
                false, lists, adapter.getTotalCount());
    }
}
